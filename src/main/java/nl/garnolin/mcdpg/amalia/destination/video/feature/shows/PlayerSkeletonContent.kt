/*
 * Draws one skeleton show poster tile from the first entry of a one-item skeleton poster list.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.shows

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.SkeletonData
import nl.garnolin.mcdpg.amalia.destination.video.common.tile.VideoTile

/**
 * One show poster while the shows page loads.
 */
@Composable
internal fun PlayerSkeletonContent() {
    // Index 0 and an empty click handler, because a skeleton tile is never clicked.
    VideoTile(0, SkeletonData.getSkeletonShowPosterData(1).first(), { _, _ -> }, showAsSkeleton = true)
}
