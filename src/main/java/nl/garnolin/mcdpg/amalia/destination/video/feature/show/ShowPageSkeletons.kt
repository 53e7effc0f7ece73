package nl.garnolin.mcdpg.amalia.destination.video.feature.show

import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.SkeletonData
import nl.garnolin.mcdpg.amalia.destination.video.common.LoadingIndicator
import nl.garnolin.mcdpg.amalia.destination.video.common.section.SectionHeader
import nl.garnolin.mcdpg.amalia.destination.video.common.tile.VideoTile
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors

/** The header of the episodes while the show page loads. */
@Composable
internal fun SkeletonSectionHeader() {
    SectionHeader(SkeletonData.getSkeletonSectionHeaderData(withText = false), onLinkClick = {}, showAsSkeleton = true)
}

/** The line under that header. */
@Composable
internal fun SkeletonDivider() {
    HorizontalDivider(thickness = 1.dp, color = LocalVideoDestinationColors.current.divider)
}

/** One episode while the show page loads. */
@Composable
internal fun SkeletonTile() {
    VideoTile(0, SkeletonData.getSkeletonVideoSquareData(), { _, _ -> }, showAsSkeleton = true)
}

/** Shown under the episodes while the next ones load. */
@Composable
internal fun LoadingMoreIndicator() {
    LoadingIndicator()
}
