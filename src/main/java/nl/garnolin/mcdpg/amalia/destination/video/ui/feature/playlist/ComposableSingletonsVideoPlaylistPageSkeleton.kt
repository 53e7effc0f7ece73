/*
 * Holds two stored composable lambdas for the playlist loading placeholder: one draws a single
 * tile skeleton inside a lazy-list item, the other draws the whole page skeleton.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoSquareSkeleton

/**
 * Holder for the singleton composable lambdas of VideoPlaylistPageSkeleton.
 */
public object ComposableSingletonsVideoPlaylistPageSkeleton {
    /**
     * The index argument is ignored, so every lazy item shows the same VideoSquareSkeleton.
     */
    internal var lambda1: @Composable LazyItemScope.(index: Int) -> Unit =
        @Composable
        { VideoSquareSkeleton() }

    internal var lambda2: @Composable () -> Unit =
        @Composable
        { VideoPlaylistPageSkeleton() }
}
