/*
 * Draws a loading placeholder laid out like the production overlay. It stacks a full-width 16:9
 * player block, then a padded column holding two title bars, a 40dp block, a link bar skeleton and
 * a grid skeleton. The grid takes its column count from LocalVideoDestinationColumnCount, so it
 * follows whatever value the surrounding composition provides. The preview composable renders it
 * inside VideoDestinationPreview.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.VideoSkeletonBox
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.VideoGridListSkeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.VideoLinkBarSkeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.LocalVideoDestinationColumnCount
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview

@DevicePreviews
@Composable
fun PreviewProductionOverlaySkeleton() {
    VideoDestinationPreview {
        ProductionOverlaySkeleton()
    }
}

@Composable
internal fun ProductionOverlaySkeleton(modifier: Modifier = Modifier) {
    // The item count below is twice this value, so the grid always shows two full rows: 3 columns
    // gives 6 items.
    val columns = LocalVideoDestinationColumnCount.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Player placeholder
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // With full width and a 16:9 ratio, the height follows from the width: a 360dp wide
            // screen gives a block 202.5dp tall.
            VideoSkeletonBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
            )
        }

        // weight(1f) gives this column the height left in the outer Column after the player block
        // and the 16dp gap.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Title lines
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                VideoSkeletonBox(modifier = Modifier.fillMaxWidth())
                // At 0.3 of the width, the second bar is shorter than the first, like the end of a
                // title that wraps onto a second line.
                VideoSkeletonBox(modifier = Modifier.fillMaxWidth(fraction = 0.3f))
            }
            VideoSkeletonBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
            )

            // Link bar
            VideoLinkBarSkeleton()

            // Grid
            VideoGridListSkeleton(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(0.dp, 0.dp),
                columnCount = columns,
                itemCount = columns * 2
            )
        }
    }
}
