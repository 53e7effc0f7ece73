/*
 * Draws a placeholder grid of skeleton video cards for the playlist page, with its column count
 * taken from a composition local, plus a device preview of that grid.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoCardSkeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.LocalVideoDestinationColumnCount
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview

@DevicePreviews
@Composable
fun PreviewVideoPlaylistPageSkeleton() {
    VideoDestinationPreview {
        VideoPlaylistPageSkeleton()
    }
}

@Composable
internal fun VideoPlaylistPageSkeleton(
    modifier: Modifier = Modifier,
) {
    // Read from the composition so the placeholder grid uses the same column count that the
    // surrounding destination provides.
    val columnCount = LocalVideoDestinationColumnCount.current

    // Scrolling is switched off, so the fixed set of placeholder cards cannot be dragged.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        userScrollEnabled = false,
    ) {
        // Always 10 cards, whatever the column count; with 3 columns that makes 4 rows, and the
        // last row holds one card.
        items(count = 10) {
            VideoCardSkeleton()
        }
    }
}
