/*
 * Draws a loading placeholder for the show page: a hero skeleton above a grid of card skeletons
 * that cannot be scrolled. The number of cards depends on the current column count. A preview
 * shows the placeholder inside the video destination preview wrapper.
 */
@file:JvmName("VideoShowPageSkeletonKt")

package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.VideoDestinationGrid
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.VideoHeroSkeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoCardSkeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.LocalVideoDestinationColumnCount
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview

@Composable
internal fun VideoShowPageSkeleton(
    modifier: Modifier = Modifier,
) {
    // Read from the composition local, so the number of placeholders per row follows the count the
    // surrounding screen provides.
    val columns = LocalVideoDestinationColumnCount.current
    Column(
        modifier = modifier,
    ) {
        VideoHeroSkeleton()

        val rows = 4
        // Always four rows at any width; for example, 3 columns give 12 card skeletons.
        val items = columns * rows
        // Scrolling is turned off because the grid only holds placeholders.
        VideoDestinationGrid(
            contentPadding = PaddingValues(10.dp),
            userScrollEnabled = false,
        ) {
            items(items) {
                VideoCardSkeleton()
            }
        }
    }
}

@DevicePreviews
@Composable
fun PreviewVideoShowPageSkeleton() {
    VideoDestinationPreview {
        VideoShowPageSkeleton()
    }
}
