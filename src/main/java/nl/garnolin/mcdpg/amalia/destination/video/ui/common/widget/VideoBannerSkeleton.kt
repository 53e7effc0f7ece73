/*
 * Draws a full-width, 140 dp tall rectangular skeleton box through VideoSkeletonBox, with a
 * design-time preview.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.VideoSkeletonBox
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview

@Composable
internal fun VideoBannerSkeleton(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so the full width and fixed 140 dp height are chained
    // after whatever it already sets.
    VideoSkeletonBox(
        modifier.fillMaxWidth().height(140.dp),
        RectangleShape
    )
}

@Preview
@Composable
internal fun PreviewVideoBannerSkeleton() {
    VideoDestinationPreview { }
}
