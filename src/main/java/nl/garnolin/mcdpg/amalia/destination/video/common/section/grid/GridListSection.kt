/*
 * Lays out video tiles as a grid inside lazy lists by splitting the tiles into rows of columnCount
 * and giving every tile and spacer an equal weight. GridListSection adds one lazy item per row.
 * NonLazyGridListSection composes every row inside the single lazy item it is called from. Both
 * pass each tile its overall position in data.tiles. The preview takes its column count from
 * GridTileDimensionCalculator for the given screen size.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.compose.theme.colors.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.video.common.tile.VideoTile
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.GridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.feature.home.HomeMockData
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData

/**
 * Extends LazyListScope, so it must be called inside a lazy list builder such as LazyColumn's
 * content. showAsSkeleton is passed unchanged to every tile.
 */
internal fun LazyListScope.GridListSection(
    data: GridListData,
    onLinkClick: (NavLink, ItemClickData) -> Unit,
    columnCount: Int,
    showAsSkeleton: Boolean = false,
) {
    val tiles = data.tiles
    val itemSpacing = 8.dp
    val horizontalEdgeSpacing = 0.dp
    val bottomEdgeSpacing = 0.dp
    // chunked throws IllegalArgumentException unless columnCount is positive. For example, 5 tiles
    // with columnCount 2 give rows of sizes 2, 2 and 1, and only the last row can be short.
    val rows = tiles.chunked(columnCount)
    // Each row is a separate lazy item with no key, so rows are identified by their position.
    itemsIndexed(rows) { rowIndex, rowTiles ->
        Row(
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalEdgeSpacing)
                .padding(bottom = bottomEdgeSpacing),
        ) {
            // The index is the tile's position in data.tiles. For example, with columnCount 2,
            // rowIndex 2 and tileIndex 0 give index 4.
            rowTiles.forEachIndexed { tileIndex, tile ->
                VideoTile(
                    index = columnCount * rowIndex + tileIndex,
                    tileData = tile,
                    onLinkClick = onLinkClick,
                    modifier = Modifier.weight(1f),
                    showAsSkeleton = showAsSkeleton,
                )
            }

            // Fill the rest of an incomplete row with empty space
            repeat(columnCount - rowTiles.size) {
                // Each spacer has the same weight as a tile, so a short last row keeps its tiles
                // at full-row width. One tile with columnCount 3 gets two spacers.
                Spacer(Modifier.weight(1f))
            }
        }
    }
}

/**
 * All rows are composed at once within the caller's lazy item. This variant passes no
 * showAsSkeleton, so VideoTile uses its own default.
 */
@Composable
internal fun LazyItemScope.NonLazyGridListSection(
    data: GridListData,
    onLinkClick: (NavLink, ItemClickData) -> Unit,
    columnCount: Int,
) {
    val tiles = data.tiles
    val itemSpacing = 8.dp
    val horizontalEdgeSpacing = 0.dp
    val bottomEdgeSpacing = 0.dp
    val rows = tiles.chunked(columnCount)
    // A plain loop, so rows are not lazily composed or recycled.
    rows.forEachIndexed { rowIndex, rowTiles ->
        Row(
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalEdgeSpacing)
                .padding(bottom = bottomEdgeSpacing),
        ) {
            rowTiles.forEachIndexed { tileIndex, tile ->
                VideoTile(
                    index = columnCount * rowIndex + tileIndex,
                    tileData = tile,
                    onLinkClick = onLinkClick,
                    modifier = Modifier.weight(1f),
                )
            }

            // Fill the rest of an incomplete row with empty space
            repeat(columnCount - rowTiles.size) {
                Spacer(Modifier.weight(1f))
            }
        }
    }
}

@Composable
fun PreviewGridListSection(screenSize: ScreenSizeCategory) {
    // Large screens give 2 columns and ExtraLarge screens give 3.
    val gridTileCalculator = GridTileDimensionCalculator()
    Preview {
        LazyColumn(
            modifier = Modifier.background(AmaliaColors.BlackRussian),
        ) {
            // Click handling is a no-op in the preview.
            GridListSection(
                data = HomeMockData.gridListData,
                onLinkClick = { _, _ -> },
                columnCount = gridTileCalculator.getColumnCount(screenSize),
            )
        }
    }
}
