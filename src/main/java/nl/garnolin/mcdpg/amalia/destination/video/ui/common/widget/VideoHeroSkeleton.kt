/*
 * Draws the loading placeholder for a hero area as one full-width, 408.dp tall skeleton box with
 * square corners, and provides a preview inside VideoDestinationPreview.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.VideoSkeletonBox
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview

@Composable
public fun PreviewVideoHeroSkeleton() {
    VideoDestinationPreview {
        VideoHeroSkeleton()
    }
}

@Composable
public fun VideoHeroSkeleton(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so any padding it adds sits outside the fixed 408.dp
    // height.
    VideoSkeletonBox(
        shape = RectangleShape,
        modifier = modifier
            .fillMaxWidth()
            .height(408.dp),
    )
}
