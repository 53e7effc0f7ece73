/*
 * Draws one placeholder square video tile while the playlist loads.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.playlist

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.SkeletonData
import nl.garnolin.mcdpg.amalia.destination.video.common.tile.VideoTile

/** One video of the playlist while it loads. */
@Composable
internal fun VideoGridSquareSkeleton() {
    // Passes index 0 and a click handler that ignores both of its arguments.
    VideoTile(0, SkeletonData.getSkeletonVideoSquareData(), { _, _ -> }, showAsSkeleton = true)
}
