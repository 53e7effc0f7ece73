package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min

/**
 * A horizontal swimlane component that displays items in a [LazyRow] with configurable width and spacing.
 *
 * The swimlane automatically adjusts item widths based on screen size and provides customizable
 * start and end spacing. Items are constrained to a maximum width of the smaller of 320dp or 80% of screen width.
 *
 * @param ITEM The type of items to display in the swimlane
 * @param items The list of items to display in the swimlane
 * @param widthFraction The fraction of screen width to use for the content area
 * @param isLastItemMaxWidth Whether the last item should be forced to take maximum available width
 * @param modifier The modifier to apply to the LazyRow container
 * @param contentPadding The padding to apply to the container content
 * @param itemContent A composable lambda that defines how each item should be rendered
 *
 * @see LazyRow
 */
@Composable
fun <ITEM> HomeSwimlane(
    items: List<ITEM>,
    widthFraction: Float,
    isLastItemMaxWidth: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    itemContent: @Composable (Int, ITEM, Modifier) -> Unit
) {
    // Every item's onGloballyPositioned writes here, so this holds the width of whichever item was
    // positioned most recently. It starts at 0, so the first frame's end spacer is screenWidth
    // minus offset. Each write recomposes the row and resizes the end spacer.
    var lastItemWidthPx by remember { mutableIntStateOf(0) }
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = contentPadding
    ) {
        // The same inset goes on each side. With a 400dp screen and widthFraction 0.9: 400 * 0.1 /
        // 2 = 20dp.
        val startSpacerSize = (screenWidth * (1 - widthFraction)) / 2
        // Items are capped at min(320dp, 80% of the screen). On a 400dp screen both are 320dp; on
        // 360dp the cap is 288dp.
        val screenWidth80percent = screenWidth * .8f

        startSpacerItem(startSpacerSize)

        itemsIndexed(items) { index, item ->
            itemContent(
                index,
                item,
                Modifier
                    .widthIn(max = min(320.dp, screenWidth80percent))
                    .onGloballyPositioned { layoutCoordinates -> lastItemWidthPx = layoutCoordinates.size.width }
            )
        }

        // Added after the items so it is always the final list entry.
        endSpacerItem(screenWidth, startSpacerSize, lastItemWidthPx, isLastItemMaxWidth)
    }
}

/**
 * Adds an end spacer item to the LazyListScope that provides spacing after the last item.
 *
 * The spacer width can be either the default offset size or calculated to force the last item
 * to take maximum available width on the screen.
 *
 * @param screenWidth The total width of the screen
 * @param offset The default spacing offset to apply
 * @param lastItemWidthPx The measured width of the last item in pixels
 * @param isLastItemMaxWidth Whether to force the last item to take maximum width
 */
private fun LazyListScope.endSpacerItem(
    screenWidth: Dp,
    offset: Dp,
    lastItemWidthPx: Int,
    isLastItemMaxWidth: Boolean
) = item {
    // The measured width is in pixels and must be turned into dp before subtracting.
    val localDensity = LocalDensity.current

    val width = if (isLastItemMaxWidth) {
        // Makes the last item able to scroll to the start inset with the spacer filling the rest
        // of the screen. Example: 400 - 320 - 20 = 60dp. The contentPadding is not included.
        screenWidth - with(localDensity) { lastItemWidthPx.toDp() } - offset
    } else {
        offset
    }
    Spacer(Modifier.width(width))
}

/**
 * Adds a start spacer item to the LazyListScope that provides spacing before the first item.
 *
 * @param startSpacerWidth The width of the start spacer
 */
private fun LazyListScope.startSpacerItem(startSpacerWidth: Dp) = item {
    Spacer(Modifier.width(width = startSpacerWidth))
}
