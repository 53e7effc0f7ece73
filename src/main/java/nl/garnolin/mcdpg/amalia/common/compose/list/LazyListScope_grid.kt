package nl.garnolin.mcdpg.amalia.common.compose.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional

/*
 * Generates a row containing a fixed number of columns.
 * Each column has equal width; however, items only occupy an equal fraction of the width when
 * they actually contain additional data.
 * Rows are evenly spaced with a modifiable horizontal edge spacing and item spacing.
 *
 * Parameters:
 * - row: Data contained in the row
 * - rowIndex: Index of the current row
 * - columnCount: Amount of columns in the grid
 * - itemSpacing: Horizontal spacing between items
 * - widthFraction: Fraction of the available width allocated for Row
 * - horizontalEdgeSpacing: Horizontal spacing between both edges and the first and last items
 * - bottomEdgeSpacing: Vertical spacing below the last row
 * - isMaxIntrinsicSize: The row should matchParent in height by default. Matches content by setting to true.
 * - backgroundColor: Color of the background of the grid
 * - itemContent: Composable items inside the Grid
 *
 * Prerequisites:
 * - row should have a size bigger than 0, otherwise Row will match content instead of matchParent
 */
@Suppress("CyclomaticComplexMethod")
@Composable
public inline fun <T> GridItemRow(
  row: List<T>,
  rowIndex: Int,
  columnCount: Int,
  itemSpacing: Dp = 0.dp,
  widthFraction: Float = 1f,
  horizontalEdgeSpacing: Dp = 0.dp,
  bottomEdgeSpacing: Dp = 0.dp,
  isMaxIntrinsicSize: Boolean = false,
  backgroundColor: Color = Color.Transparent,
  itemContent: @Composable RowScope.(index: Int, item: T, itemWidthFraction: Float) -> Unit,
) {
  // The Box spans the full width so the background covers it even when widthFraction makes the Row
  // narrower.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .background(backgroundColor),
  ) {
    // widthFraction is applied before the padding, so the edge spacing sits inside the reduced
    // width.
    Row(
      modifier = Modifier
        .fillMaxWidth(widthFraction)
        .padding(horizontal = horizontalEdgeSpacing)
        .padding(bottom = bottomEdgeSpacing)
        .conditional(isMaxIntrinsicSize) {
          // Lets children stretch to the tallest item's height instead of each row taking the
          // parent's height.
          height(IntrinsicSize.Max)
        },
      horizontalArrangement = Arrangement.spacedBy(itemSpacing),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Flat index across the whole grid: with columnCount 3, the item at position 1 of row 2 gets
      // 2 * 3 + 1 = 7. This assumes every earlier row was full.
      row.forEachIndexed { rowItemIndex, item ->
        itemContent(
          rowIndex * columnCount + rowItemIndex,
          item,
          1f,
        )
      }
      (row.size until columnCount).forEach {
        // Fill empty gaps
        Spacer(modifier = Modifier.weight(1f))
      }
    }
  }
}

/**
 * Generates grid rows containing a fixed number of columns.
 * Each column has equal width; however, items only occupy an equal fraction of the width when
 * they actually contain additional data.
 * Rows are evenly spaced with a modifiable horizontal edge spacing and item spacing.
 *
 * Parameters:
 * - items: List of items to be included inside the grid
 * - columnCount: Amount of columns in the grid
 * - itemSpacing: Horizontal spacing between the items inside the rows that make up the grid
 * - widthFraction: Fraction of the available width allocated for each row
 * - horizontalEdgeSpacing: Horizontal spacing between both edges and the first and last items
 * - bottomEdgeSpacing: Vertical spacing below the last row
 * - isMaxIntrinsicSize: Rows should matchParent in height by default. Matches content by setting to true.
 * - backgroundColor: Color of the background of the grid
 * - itemContent: Composable items inside the rows that make up the grid
 *
 * Prerequisites:
 * - items should have a size bigger than 0, otherwise the rows' should match content instead of matchParent
 */
public fun <T> LazyListScope.itemsGrid(
  items: List<T>,
  columnCount: Int,
  itemSpacing: Dp = 0.dp,
  widthFraction: Float = 1f,
  horizontalEdgeSpacing: Dp = 0.dp,
  bottomEdgeSpacing: Dp = 0.dp,
  isMaxIntrinsicSize: Boolean = false,
  backgroundColor: Color = Color.Transparent,
  itemContent: @Composable RowScope.(index: Int, item: T, itemWidthFraction: Float) -> Unit,
) {
  // chunked throws IllegalArgumentException when columnCount is zero or negative. With 5 items and
  // 3 columns, the rows are [3, 2], and the last row gets one spacer. An empty list gives no rows.
  val chunks = items.chunked(columnCount)

  // Each chunk becomes one lazy item, so rows are composed as they scroll into view. The chunks
  // themselves are computed once, up front.
  items(
    count = chunks.size,
  ) { chunkIndex ->
    val chunk = chunks[chunkIndex]

    Box(
      modifier = Modifier
        .fillMaxWidth()
        .background(backgroundColor),
    ) {
      Row(
        modifier = Modifier
          .fillMaxWidth(widthFraction)
          .padding(horizontal = horizontalEdgeSpacing)
          .padding(bottom = bottomEdgeSpacing)
          .conditional(isMaxIntrinsicSize) {
            height(IntrinsicSize.Max)
          },
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // Same flat index as GridItemRow: columnCount * chunkIndex + rowItemIndex.
        chunk.forEachIndexed { rowItemIndex, item ->
          itemContent(
            columnCount * chunkIndex + rowItemIndex,
            item,
            1f,
          )
        }
        (chunk.size until columnCount).forEach {
          // Fill empty gaps
          Spacer(modifier = Modifier.weight(1f))
        }
      }
    }
  }
}

/**
 * Generates grid rows containing a fixed number of columns.
 * Each column has equal width; however, items only occupy an equal fraction of the width when
 * they actually contain additional data.
 * Rows are evenly spaced.
 * This function does not use lazy lists; all rows are composed at once.
 *
 * Parameters:
 * - items: List of items to be included inside the grid
 * - columnCount: Amount of columns in the grid
 * - itemSpacing: Horizontal spacing between the items inside the rows that make up the grid
 * - itemContent: Composable items inside the rows that make up the grid
 *
 * Prerequisites:
 * - items should have a size bigger than 0, otherwise the rows' should match content instead of matchParent
 */
@Suppress("unused")
@Composable
public inline fun <T> LazyItemScope.itemsGrid(
  items: List<T>,
  columnCount: Int,
  itemSpacing: Dp = 0.dp,
  itemContent: @Composable RowScope.(index: Int, item: T, itemWidthFraction: Float) -> Unit,
) {
  // Every row is composed inside the caller's single lazy item, so none of them is deferred.
  items
    .chunked(columnCount)
    .forEachIndexed { chunkIndex, chunk ->
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .background(Color.Transparent),
      ) {
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp)
            .padding(bottom = 0.dp)
            .conditional(false) {
              height(IntrinsicSize.Max)
            },
          horizontalArrangement = Arrangement.spacedBy(itemSpacing),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // The flat index assumes the same columnCount-sized chunks as above.
          chunk.forEachIndexed { rowItemIndex, item ->
            itemContent(
              chunkIndex * columnCount + rowItemIndex,
              item,
              1f,
            )
          }
          (chunk.size until columnCount).forEach {
            // Fill empty gaps
            Spacer(modifier = Modifier.weight(1f))
          }
        }
      }
    }
}
