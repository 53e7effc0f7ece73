/*
 * Shows a placeholder layout for the video home page: a column stacking hero, PeldeRioSkeleton,
 * banner and grid skeletons in that order, each 16dp apart. The grid's size follows the column
 * count from a composition local, and a preview renders the whole skeleton.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.VideoBannerSkeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.PeldeRioSkeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.VideoGridListSkeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.VideoHeroSkeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.LocalVideoDestinationColumnCount
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview

@Composable
internal fun VideoHomePageSkeleton(modifier: Modifier = Modifier) {
    // The column count comes from the surrounding composition, so the grid placeholder matches it;
    // with a count of 3, the grid below gets 3 items.
    val columnCount = LocalVideoDestinationColumnCount.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(space = 16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        VideoHeroSkeleton()
        // This count stays fixed at 10 whatever the column count.
        PeldeRioSkeleton(itemCount = 10)
        VideoBannerSkeleton()
        VideoGridListSkeleton(itemCount = columnCount)
    }
}

@DevicePreviews
@Composable
@Suppress("ktlint:standard:function-naming")
fun PreviewHomePageSkeleton() {
    // The preview composes the skeleton inside the VideoDestinationPreview wrapper rather than on
    // its own.
    VideoDestinationPreview {
        VideoHomePageSkeleton()
    }
}
