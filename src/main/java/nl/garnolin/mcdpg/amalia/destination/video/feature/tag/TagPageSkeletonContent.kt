/*
 * Draws a loading skeleton for the tag page in a lazy grid that is twelve cells wide. A full-width
 * navigation placeholder comes first, followed by five tile placeholders whose width depends on
 * the column count. The preview works out that count from a screen size category.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.tag

import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview

@Composable
internal fun PreviewTagPageSkeletonContent(
    screenSize: ScreenSizeCategory,
) {
    // The number of columns changes with the screen size, while the grid below always stays twelve
    // cells wide.
    val columnCount = GridTileDimensionCalculator().getColumnCount(screenSize)

    Preview {
        LazyVerticalGrid(
            columns = GridCells.Fixed(12),
            verticalArrangement = spacedBy(8.dp),
        ) {
            tagPageSkeletonContent(columnCount)
        }
    }
}

/**
 * gridListColumnCount must not be zero. Integer division rounds down, so 3 columns give each tile
 * a span of 4, and 5 columns give a span of 2.
 */
fun LazyGridScope.tagPageSkeletonContent(gridListColumnCount: Int) {
    // maxLineSpan spans the full line, so the navigation placeholder sits alone on its row.
    item(span = { GridItemSpan(maxLineSpan) }) {
        TopNavigationSkeletonContent(Modifier.fillMaxWidth().height(74.dp).padding(vertical = 8.dp))
    }
    // Each skeleton tile takes an equal share of the line for the given column count.
    items(
        count = 5,
        span = { GridItemSpan(maxLineSpan / gridListColumnCount) },
    ) {
        TagPageGridItemsSkeletonContent()
    }
}
