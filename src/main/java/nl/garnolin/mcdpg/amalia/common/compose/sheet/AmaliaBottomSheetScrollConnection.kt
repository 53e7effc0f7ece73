/*
 * Lets a scrollable child inside the sheet share vertical gestures with the sheet's anchored drag
 * state. Upward drags move the sheet before the child scrolls, and drag the child leaves over
 * moves the sheet in either direction. Flings go to onFling: upward ones go before the child while
 * the offset is past the minimum anchor, and any velocity the child leaves goes afterward.
 * Horizontal motion is never consumed.
 */
package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

@OptIn(ExperimentalFoundationApi::class)
internal class AmaliaBottomSheetScrollConnection(
    private val sheetState: AmaliaBottomSheetState,
    private val onFling: (velocity: Float) -> Unit,
) : NestedScrollConnection {
    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        // All velocity the child leaves goes to onFling, and reporting all of it as consumed keeps
        // outer parents from getting it.
        onFling.invoke(available.y)
        return available
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // Only drag leftovers move the sheet. Leftovers from flinging pass on unconsumed.
        return if (source == NestedScrollSource.Drag) {
            // dispatchRawDelta returns only the amount the drag state actually moved, so anything
            // beyond its anchors still reaches parents.
            val consumedY = sheetState.anchoredDraggableState.dispatchRawDelta(available.y)
            Offset(x = 0f, y = consumedY)
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val toFling = available.y
        val currentOffset = sheetState.anchoredDraggableState.requireOffset()
        val collapsedOffset = sheetState.anchoredDraggableState.anchors.minAnchor()
        // Example: a fling of -1200 at offset 300 over a minimum anchor of 0 goes entirely to
        // onFling, and the child gets no velocity.
        return if (toFling < 0 && currentOffset > collapsedOffset) {
            onFling.invoke(toFling)
            available
        } else {
            Velocity.Zero
        }
    }

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        val delta = available.y
        // Upward drag deltas reach the sheet before the child, and only the amount the sheet
        // actually moved is reported.
        return if (delta < 0 && source == NestedScrollSource.Drag) {
            // Example: a delta of -30 with only 10 of room left reports -10, and the child scrolls
            // the remaining -20.
            val consumedY = sheetState.anchoredDraggableState.dispatchRawDelta(delta)
            Offset(x = 0f, y = consumedY)
        } else {
            Offset.Zero
        }
    }
}
