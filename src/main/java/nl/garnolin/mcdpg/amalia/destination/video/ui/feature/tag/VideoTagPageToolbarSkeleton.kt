package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.VideoSkeletonBox

/**
 * The tag page's toolbar while the page loads: one bar the height of the toolbar.
 */
@Composable
internal fun VideoTagPageToolbarSkeleton(modifier: Modifier = Modifier) {
    VideoSkeletonBox(modifier = modifier.fillMaxWidth().height(56.dp))
}
