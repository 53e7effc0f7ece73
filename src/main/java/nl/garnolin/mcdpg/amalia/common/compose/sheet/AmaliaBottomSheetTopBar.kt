package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

private val DragHandleWidth = 40.dp
private val DragHandleHeight = 4.dp
private val DragHandleTopPadding = 10.dp
private val TopBarHeight = 56.dp

/**
 * Composes the top bar of an Amalia bottom sheet, containing the drag handle and optional actions.
 *
 * @param colors Colors to apply to the top bar.
 * @param actions Optional actions to display in the top bar (right side).
 */
@Composable
fun AmaliaBottomSheetTopBar(
    colors: AmaliaBottomSheetColors,
    actions: @Composable RowScope.() -> Unit
) {
    // Only the maximum height is fixed, so the bar can be shorter than 56dp when its actions are
    // smaller.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = TopBarHeight),
        verticalAlignment = Alignment.Top,
    ) {
        // This spacer and the action row share the free width equally, so the handle stays centred
        // whatever width the actions take.
        Spacer(Modifier.weight(1f))

        HandleIcon(
            color = colors.dragHandleColor,
            modifier = Modifier.padding(top = DragHandleTopPadding),
        )

        // Actions are centred vertically in the bar, overriding the outer top alignment that keeps
        // the handle near the top.
        Row(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f)
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            actions()
        }
    }
}

/**
 * The drag handle icon displayed at the top of the bottom sheet.
 */
@Composable
private fun HandleIcon(
    color: Color,
    modifier: Modifier = Modifier,
) {
    // The corner percentage is capped at half the height, which gives the handle fully rounded
    // ends.
    Box(
        modifier = modifier
            .size(DragHandleWidth, DragHandleHeight)
            .background(color, RoundedCornerShape(100)),
    )
}

@Preview
@Composable
fun PreviewAmaliaBottomSheetTopBar() {
    AmaliaBottomSheetTopBar(
        colors = AmaliaBottomSheetDefaults.colors(),
        actions = {},
    )
}
