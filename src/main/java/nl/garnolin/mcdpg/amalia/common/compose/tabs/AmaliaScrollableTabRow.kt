package nl.garnolin.mcdpg.amalia.common.compose.tabs

import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional

private val ScrollableTabRowPadding = 52.dp

/**
 * [AmaliaScrollableTabRow] is the Amalia implementation of the [ScrollableTabRow], which aim's to size
 * the tabs equally if they take up less space than the [ScrollableTabRow] can provide. When tabs are larger
 * than the provided space, they stay their size.
 *
 * @param T Generic type of the items in list [items].
 * @param items The list of items to be displayed in the tab row.
 * @param selectedTabIndex The index of the currently selected tab.
 * @param modifier Modifier to be applied to the [ScrollableTabRow].
 * @param containerColor The color of the tab row.
 * @param contentColor The color of the content inside the tabs.
 * @param edgePadding The padding to be applied at the start and end of the tab row.
 * @param indicator The custom indicator composable that visually indicates the selected tab.
 * @param divider The composable for the divider below the indicator.
 * @param tab The custom content for each tab.
 */
@Composable
public fun <T> AmaliaScrollableTabRow(
    items: List<T>,
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = TabRowDefaults.containerColor,
    contentColor: Color = TabRowDefaults.contentColor,
    edgePadding: Dp = ScrollableTabRowPadding,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = {
        TabRowDefaults.SecondaryIndicator(
            modifier = Modifier.tabIndicatorOffset(
                currentTabPosition = it[selectedTabIndex],
            ),
        )
    },
    divider: @Composable () -> Unit = { HorizontalDivider() },
    tab: @Composable (
        index: Int,
        item: T,
        selected: Boolean,
        modifier: Modifier,
    ) -> Unit,
) {
    // Row width in pixels. It stays 0 until the row's first layout, so tabs keep their natural
    // width on the first pass.
    var size by remember { mutableStateOf(0f) }
    // Measured width in pixels per tab index, used to decide whether all tabs fit in the row.
    var tabSizes: Map<Int, Float> by remember(items) { mutableStateOf(emptyMap()) }
    val density = LocalDensity.current

    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier.onGloballyPositioned { coordinates ->
            size = coordinates.size.width.toFloat()
        },
        containerColor = containerColor,
        contentColor = contentColor,
        edgePadding = edgePadding,
        indicator = indicator,
        divider = divider,
    ) {
        items.forEachIndexed { index, item ->
            val selected = selectedTabIndex == index
            // Width left for the tabs after the start and end edge padding.
            val availableWidth = size - with(density) { edgePadding.toPx() } * 2
            // Is false until every tab's natural width is measured (again after items change) and
            // while size is 0. Example: natural widths 200 + 250 + 300 = 750 px in 1080 px of
            // available width gives true.
            val fitCompletely = tabSizes.size == items.size && tabSizes.values.sum() < availableWidth
            // Give each tab an equal share of the width when all tabs fit
            val tabModifier = Modifier
                .conditional(fitCompletely) {
                    // Converts the pixel share to Dp. Example: 1080 px available / 3 tabs = 360 px each.
                    // This never runs when items is empty.
                    width(with(density) { (availableWidth / items.size).toDp() })
                }
                .onGloballyPositioned { coordinates ->
                    if (!tabSizes.containsKey(index)) {
                        // Only the first width measured for each index is stored. It is taken
                        // before the equal width applies, so it stays the tab's natural width and
                        // later layouts never overwrite it.
                        tabSizes = tabSizes.plus(index to coordinates.size.width.toFloat())
                    }
                }

            tab(
                index,
                item,
                selected,
                tabModifier,
            )
        }
    }
}
