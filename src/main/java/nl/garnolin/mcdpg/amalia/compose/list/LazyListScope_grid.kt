package nl.garnolin.mcdpg.amalia.compose.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Create a single row of a grid; missing columns are filled with weighted spacers
 *
 * @param row the items of this row
 * @param rowIndex index of the row within the grid
 * @param columnCount amount of columns
 * @param itemSpacing the space between 2 items in the row
 * @param horizontalEdgeSpacing the edge space at the start and end of every row
 * @param bottomEdgeSpacing the space below every row
 * @param itemContent receives the grid index, the item and the weight to apply
 */
@Composable
internal inline fun <T> GridItemRow(
    row: List<T>,
    rowIndex: Int,
    columnCount: Int,
    itemSpacing: Dp = 0.dp,
    horizontalEdgeSpacing: Dp = 0.dp,
    bottomEdgeSpacing: Dp = 0.dp,
    itemContent: @Composable RowScope.(index: Int, item: T, weight: Float) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalEdgeSpacing)
            .padding(bottom = bottomEdgeSpacing),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        row.forEachIndexed { index, item ->
            itemContent(rowIndex * columnCount + index, item, 1f)
        }
        repeat((row.size until columnCount).count()) {
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Create a grid in a LazyList, one lazy item per row
 *
 * @param items the items to fill the grid with
 * @param columnCount amount of columns
 * @param itemSpacing the space between 2 items in a row
 * @param horizontalEdgeSpacing the edge space at the start and end of every row
 * @param bottomEdgeSpacing the space below every row
 */
internal fun <T> LazyListScope.itemsGrid(
    items: List<T>,
    columnCount: Int,
    itemSpacing: Dp = 0.dp,
    horizontalEdgeSpacing: Dp = 0.dp,
    bottomEdgeSpacing: Dp = 0.dp,
    itemContent: @Composable RowScope.(index: Int, item: T, weight: Float) -> Unit
) {

    // chunked throws IllegalArgumentException when columnCount is zero or negative. Only the last
    // chunk can be shorter than columnCount; an empty list yields no rows.
    val rows = items.chunked(columnCount)

    // One lazy item per row, without keys, so rows are identified by position.
    itemsIndexed(
        items = rows,
    ) { index, row ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalEdgeSpacing)
                .padding(bottom = bottomEdgeSpacing),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The grid index counts across rows. With columnCount 3, the second item of row 2 gets
            // 2 * 3 + 1 = 7.
            row.forEachIndexed { indexInRow, item ->
                itemContent(index * columnCount + indexInRow, item, 1f)
            }
            // Fills a short last row with weight-1 spacers, so its items keep the width of a full
            // row's items, provided itemContent applies the weight it receives. spacedBy also puts
            // itemSpacing between spacers. The count is columnCount - row.size, and never below
            // zero.
            repeat((row.size until columnCount).count()) {
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Create a grid inside a single lazy item, emitting all rows at once
 *
 * @param items the items to fill the grid with
 * @param columnCount amount of columns
 * @param itemSpacing the space between 2 items in a row
 */
@Composable
internal inline fun <T> LazyItemScope.itemsGrid(
    items: List<T>,
    columnCount: Int,
    itemSpacing: Dp = 0.dp,
    itemContent: @Composable RowScope.(index: Int, item: T, weight: Float) -> Unit
) {
    // All rows are emitted in this single item, with no edge or bottom spacing passed.
    items.chunked(columnCount).forEachIndexed { rowIndex, row ->
        GridItemRow(
            row = row,
            rowIndex = rowIndex,
            columnCount = columnCount,
            itemSpacing = itemSpacing,
            itemContent = itemContent
        )
    }
}
