/*
 * Shows a skeleton box with the same fixed 136 by 200 dp footprint as VideoPoster, so it can stand
 * in the poster's place without shifting layout. A preview renders it.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.VideoSkeletonBox
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview

@Preview
@Composable
internal fun PreviewVideoPosterSkeleton() {
    VideoDestinationPreview {
        VideoPosterSkeleton()
    }
}

@Composable
internal fun VideoPosterSkeleton() {
    // No modifier parameter is taken, so callers cannot change this size.
    VideoSkeletonBox(
        modifier = Modifier
            .width(136.dp)
            .height(200.dp)
    )
}
