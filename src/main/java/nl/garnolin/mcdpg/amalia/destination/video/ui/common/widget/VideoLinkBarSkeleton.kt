/*
 * Draws a loading placeholder laid out like a link bar: a full-height box on the left, two
 * text-line boxes of different widths with two small square boxes beneath them, and a small square
 * box on the right. The row's intrinsic height is what lets the left box stretch to match the
 * middle column.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.VideoSkeletonBox
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview

@Composable
fun VideoLinkBarSkeleton(modifier: Modifier = Modifier) {
    // IntrinsicSize.Min fixes the row height to its tallest child, which the left box's
    // fillMaxHeight needs in order to have a bounded height to fill.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier.height(IntrinsicSize.Min),
    ) {
        VideoSkeletonBox(modifier = Modifier
            .width(64.dp)
            .fillMaxHeight())

        // The weight gives this column all the width left after the 64dp box, the 20dp box on the
        // right and the 8dp gaps.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.weight(1f)) {
            // Lines at 90% and 30% of the column width look like a long title followed by a short
            // subtitle.
            VideoSkeletonBox(modifier = Modifier.fillMaxWidth(0.9f))
            VideoSkeletonBox(modifier = Modifier.fillMaxWidth(0.3f))
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                VideoSkeletonBox(modifier = Modifier.size(20.dp))
                VideoSkeletonBox(modifier = Modifier.size(20.dp))
            }
        }

        VideoSkeletonBox(modifier = Modifier.size(20.dp))
    }
}

@Composable
fun PreviewVideoLinkBarSkeleton() {
    VideoDestinationPreview {
        VideoLinkBarSkeleton()
    }
}
