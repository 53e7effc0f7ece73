package nl.garnolin.mcdpg.amalia.destination.video.feature.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.common.LoadingIndicator
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.SkeletonData
import nl.garnolin.mcdpg.amalia.destination.video.common.tile.VideoTile
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors

/** The tag pills' row while the tag page loads. */
@Composable
internal fun TopNavigationSkeletonContent(modifier: Modifier = Modifier) {
    Box(modifier.background(LocalVideoDestinationColors.current.background).skeleton(isVisible = true))
}

/** Shown under the tag page's items while the next ones load. */
@Composable
internal fun LoadingMoreItem() {
    LoadingIndicator()
}

/** One tile of the tag page while it loads. */
@Composable
internal fun TagPageGridItemsSkeletonContent() {
    VideoTile(0, SkeletonData.getSkeletonVideoSquareData(), { _, _ -> }, showAsSkeleton = true)
}
