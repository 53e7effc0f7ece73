/*
 * Wraps the Material 3 scrollable tab row and draws each item through a caller-supplied tab
 * composable, telling it the item's index and whether it is selected. Layout callbacks store the
 * row's width and each tab's first measured width in remembered state. While the recorded tab
 * widths add up to less than the row width, every tab is forced to an equal share of that width.
 */
package nl.garnolin.mcdpg.amalia.compose.ui

import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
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
import androidx.compose.ui.unit.toSize
import nl.garnolin.mcdpg.amalia.compose.modifier.conditional

/**
 * This is the default edge padding handed to the Material row, placed between the row's start and
 * end edges and the tabs.
 */
private val ScrollableTabRowPadding = 52.dp

@Composable
public fun <T> AmaliaScrollableTabRow(
    items: List<T>,
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = TabRowDefaults.containerColor,
    contentColor: Color = TabRowDefaults.contentColor,
    edgePadding: Dp = ScrollableTabRowPadding,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = { tabPositions ->
        with(TabRowDefaults) {
            // The default indicator indexes tabPositions with selectedTabIndex, so that index must
            // lie within items.
            Indicator(
                Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
            )
        }
    },
    divider: @Composable () -> Unit = {
        Divider()
    },
    tab: @Composable (index: Int, item: T, isSelected: Boolean, modifier: Modifier) -> Unit,
) {
    // Row width in pixels. It stays 0 until the first positioning callback, so no tab is stretched
    // on the first pass.
    var size by remember { mutableStateOf(0f) }
    var tabSizes by remember { mutableStateOf<Map<Int, Float>>(emptyMap()) }
    ScrollableTabRow(
        modifier = modifier.onGloballyPositioned {
            size = it.size.toSize().width
        },
        selectedTabIndex = selectedTabIndex,
        containerColor = containerColor,
        contentColor = contentColor,
        edgePadding = edgePadding,
        indicator = indicator,
        divider = divider,
    ) {
        items.forEachIndexed { index, item ->
            val isSelected = selectedTabIndex == index
            val density = LocalDensity.current
            tab(
                index,
                item,
                isSelected,
                Modifier
                    // Spread the tabs over the full width while they don't fill it yet
                    .conditional(tabSizes.values.sum() < size) {
                        // For example, a 1000 px row with three tabs recorded at 200, 150 and 180
                        // px (530 in total) gives each tab 1000 / 3 ≈ 333.3 px, converted to dp.
                        this.width(with(density) { (size / items.size).toDp() })
                    }
                    .onGloballyPositioned {
                        // Each tab's width is recorded only once, from its first layout, so later
                        // size changes never overwrite it.
                        if (!tabSizes.containsKey(index)) {
                            // A new map is assigned instead of changing the old one, so the state
                            // sees a different value and triggers recomposition.
                            tabSizes = buildMap {
                                putAll(tabSizes)
                                put(index, it.size.toSize().width)
                            }
                        }
                    },
            )
        }
    }
}
