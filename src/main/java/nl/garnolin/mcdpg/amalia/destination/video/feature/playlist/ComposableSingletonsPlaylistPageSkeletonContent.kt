/*
 * Holds one shared composable body for lazy list items that draws a placeholder video square.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.playlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.SkeletonData
import nl.garnolin.mcdpg.amalia.destination.video.common.tile.VideoSquare

internal object ComposableSingletonsPlaylistPageSkeletonContent {
    /**
     * The Int is the item index and is passed straight to VideoSquare. Every index gets the same
     * SkeletonData.skeletonVideoSquareData, and useSkeletonEffect = true draws the tile with the
     * skeleton effect.
     */
    @Suppress("ktlint:standard:max-line-length", "ktlint:standard:property-naming")
    internal val lambda1: @Composable LazyItemScope.(Int) -> Unit =
        { i ->
            VideoSquare(
                i,
                SkeletonData.skeletonVideoSquareData,
                // Skeleton tiles ignore clicks.
                { _, _ -> },
                useSkeletonEffect = true,
            )
        }
}
