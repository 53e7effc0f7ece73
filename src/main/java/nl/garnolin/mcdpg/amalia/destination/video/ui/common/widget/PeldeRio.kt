/*
 * Shows an optional header above a horizontally scrolling row of video tiles, and sizes every tile
 * as a fraction of the column count read from a composition local. The composable works out one
 * width fraction for the whole row and passes it to each tile together with the tile's index.
 * Header link clicks go to the same callback with null tracking data, while tile clicks are passed
 * straight through. The preview renders fakePeldeRio with a click handler that does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPeldeRioData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.component.VideoHeader
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoListTile
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.LocalVideoDestinationColumnCount as localVideoDestinationColumnCount
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

@PreviewVideoDestination
@Composable
public fun PreviewPeldeRio() {
    VideoDestinationPreview {
        PeldeRio(
            data = fakePeldeRio,
            onLinkClick = { _, _ -> },
        )
    }
}

@Composable
public fun PeldeRio(
    data: AmaliaPeldeRioData,
    onLinkClick: (link: AmaliaVideoNavLink, trackingData: ItemClickData?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The fraction is of the row width, so each tile is computed once here. For example, three
    // columns and five tiles give 0.85 / 3 ≈ 0.283, while two tiles give 1 / 3.
    val columnCount = localVideoDestinationColumnCount.current
    val widthFraction = if (data.items.size > 1) {
        calculateWidthFraction(columnCount, data.items.size)
    } else {
        // One tile, or an empty list, takes exactly one column's share.
        1f / columnCount
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header is skipped entirely when null, so the row then sits at the top of the column.
        data.header?.let {
            VideoHeader(
                data = it,
                onLinkClick = { link ->
                    onLinkClick(link, null)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
            )
        }
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            itemsIndexed(data.items) { index, item ->
                VideoListTile(
                    scope = this,
                    index = index,
                    widthFraction = widthFraction,
                    tile = item,
                    onLinkClick = onLinkClick,
                )
            }
        }
    }
}

// Tiles get a smaller share of a column when there are more tiles than columns.
private fun calculateWidthFraction(columnCount: Int, tiles: Int): Float {
    // Only a tile count above the column count shrinks tiles by 15%; equal or fewer keeps full
    // column width.
    val columnFactor = when {
        tiles <= columnCount -> 1f
        else -> 0.85f
    }

    return columnFactor / columnCount
}
