/*
 * Renders loading placeholders for video overlay list items, picking a large layout (full-width
 * 16:9 box over two shorter bars) or a small one (fixed thumbnail box beside two bars) from the
 * LargeThumbnails feature. Every shape is a VideoOverlaySkeletonBox. The caller's modifier goes
 * only on the outer container. The two previews render each variant directly, skipping the feature
 * check.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.video.overlay.ui.MCDPGVideoOverlayFeature
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.local.LocalVideoOverlayFeatures

@Composable
@Preview
@Suppress("FunctionName")
fun PreviewVideoOverlayLargeItemSkeleton() = VideoOverlayLargeItemSkeleton()

@Composable
@Preview
@Suppress("FunctionName")
fun PreviewVideoOverlaySmallItemSkeleton() = VideoOverlaySmallItemSkeleton()

/**
 * Shows a large or small loading placeholder depending on whether large thumbnails are enabled.
 */
@Composable
fun VideoOverlayItemSkeleton(modifier: Modifier = Modifier) {
    // The feature set comes from the enclosing composition local provider. Without LargeThumbnails
    // the small variant is shown.
    val isLargeItem = LocalVideoOverlayFeatures.current.contains(MCDPGVideoOverlayFeature.LargeThumbnails)
    if (isLargeItem) {
        VideoOverlayLargeItemSkeleton(modifier)
    } else {
        VideoOverlaySmallItemSkeleton(modifier)
    }
}

@Composable
private fun VideoOverlayLargeItemSkeleton(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // Height follows width at 16:9, so a 360 dp wide column gives a 202.5 dp tall box.
        VideoOverlaySkeletonBox(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f),
        )

        // Width is taken as 75% of the column before padding is applied, so the 10 dp side insets
        // fall inside that share.
        VideoOverlaySkeletonBox(
            modifier = Modifier
                .fillMaxWidth(0.75f)
                .padding(top = 5.dp)
                .padding(horizontal = 10.dp),
        )

        VideoOverlaySkeletonBox(
            modifier = Modifier
                .fillMaxWidth(0.4f)
                .padding(top = 5.dp, bottom = 20.dp)
                .padding(horizontal = 10.dp),
        )
    }
}

@Composable
private fun VideoOverlaySmallItemSkeleton(modifier: Modifier = Modifier) {
    // The 80 dp height minus 5 dp of padding top and bottom leaves 70 dp, which matches the
    // thumbnail box height.
    Row(
        modifier = modifier
            .height(80.dp)
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        VideoOverlaySkeletonBox(
            modifier = Modifier.size(width = 128.dp, height = 70.dp),
        )

        // weight(1f) gives this column the width left after the 128 dp box and the 10 dp spacing.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            VideoOverlaySkeletonBox(
                modifier = Modifier
                    .fillMaxWidth(),
            )
            VideoOverlaySkeletonBox(
                modifier = Modifier
                    .fillMaxWidth(0.75f),
            )
        }
    }
}
