/*
 * Tracks how far nested scrolling content has moved, keeping the distance as Compose state so
 * readers recompose, and never lets it drop below zero.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.observablescroll

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal class ObservableScrollConnection(
    offset: Float = 0F,
) : NestedScrollConnection {
    // For storing the offset
    var offset: Float by mutableStateOf(offset)
        private set

    // For updating the offset
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // Subtracts the consumed vertical delta, e.g. offset 10 with consumed.y 25 gives -15,
        // which the clamp turns into 0.
        offset = (offset - consumed.y).coerceAtLeast(0f)
        // The default result claims none of the leftover scroll, so this connection only observes.
        return super.onPostScroll(consumed, available, source)
    }
}
