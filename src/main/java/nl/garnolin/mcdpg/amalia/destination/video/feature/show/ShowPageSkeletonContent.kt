/*
 * Draws loading placeholders for the show page into a lazy grid: a full-width header and divider,
 * then ten tiles sized by a column count; the preview supplies a 12-cell grid and a count from the
 * screen size.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.show

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview

@Composable
internal fun PreviewShowPageSkeletonContent(
    screenSize: ScreenSizeCategory
) {
    val columnCount = GridTileDimensionCalculator().getColumnCount(screenSize)

    Preview {
        LazyVerticalGrid(
            columns = GridCells.Fixed(12),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            showPageSkeletonContent(columnCount)
        }
    }
}

internal fun LazyGridScope.showPageSkeletonContent(gridListColumnCount: Int) {
    // Takes what is left of the current row, which is the whole row for the first item.
    item(span = { GridItemSpan(maxCurrentLineSpan) }) {
        SkeletonSectionHeader()
    }

    item(span = { GridItemSpan(maxCurrentLineSpan) }) {
        SkeletonDivider()
    }

    // Integer span: with 12 cells and a count of 3, each tile covers 4 cells, so three fit per
    // row.
    items(count = 10, span = {
        GridItemSpan(maxLineSpan / gridListColumnCount)
    }) {
        SkeletonTile()
    }
}
