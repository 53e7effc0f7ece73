/*
 * Renders a show page as a 12-column lazy grid with a fading app bar laid over its top edge.
 * Provider items come first, each sized by getSpan. After them come a full-width disclaimer slot,
 * a skeleton or loading-more row chosen by the provider state, and a bottom spacer. The grid
 * reports its scrolling to an observable scroll connection, and the app bar reads that
 * connection's offset, so both depend on the same scroll state. A preview function feeds the
 * content mock sections and a column count from GridTileDimensionCalculator.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.show

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.itemsIndexed
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.providers.ItemsProviderList
import nl.garnolin.mcdpg.amalia.destination.video.common.PaginatedPageItem
import nl.garnolin.mcdpg.amalia.destination.video.common.TagCarousel
import nl.garnolin.mcdpg.amalia.destination.video.common.getSpan
import nl.garnolin.mcdpg.amalia.destination.video.common.section.DisclaimerSection
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.VideoDestinationFadeInAppBar
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.action.ToolbarAction
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.action.ToolbarActionData
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.observablescroll.rememberObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData

@Composable
fun ShowPageContent(
    itemsProvider: ItemsProvider<ComponentData>,
    disclaimerData: DisclaimerData?,
    showTopNavigationData: TopNavigationData?,
    gridListColumnCount: Int,
    shareAction: ToolbarActionData?,
    onLinkClick: (NavLink, ItemClickData?) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val scrollObserver = rememberObservableScrollConnection()
    // The disclaimer is shown only when the provider has at least one item, so an empty page shows
    // no disclaimer.
    val hasItems = itemsProvider.itemCount != 0

    val topNavigationItems = showTopNavigationData?.topNavigationItems
    // The app bar is placed after the grid in this Box, so it is drawn over the grid instead of
    // pushing it down.
    Box(modifier = modifier) {
        val gridState = rememberLazyGridState()
        LazyVerticalGrid(
            state = gridState,
            columns = GridCells.Fixed(12),
            modifier = Modifier.nestedScroll(scrollObserver),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            itemsIndexed(
                itemsProvider,
                span = getSpan(itemsProvider, gridListColumnCount),
            ) { index, item ->
                PaginatedPageItem(index, item, onLinkClick)
            }

            // This item is always added, even with null disclaimerData or no items; its content is
            // then empty. maxCurrentLineSpan takes whatever columns remain on the current line,
            // for example all 12 when the line is empty.
            item(
                span = { GridItemSpan(maxCurrentLineSpan) },
                content = {
                    disclaimerData?.let {
                        if (hasItems) DisclaimerSection(it)
                    }
                },
            )

            // Initial loading and initial error both show the skeleton. LoadingMore appends one
            // full-width indicator, and any other state adds nothing.
            when (itemsProvider.state) {
                ItemsProvider.State.LoadingInitial, is ItemsProvider.State.ErrorInitial -> {
                    showPageSkeletonContent(gridListColumnCount)
                }
                ItemsProvider.State.LoadingMore -> {
                    item(
                        span = { GridItemSpan(maxCurrentLineSpan) },
                        content = {
                            LoadingMoreIndicator()
                        },
                    )
                }
                else -> {
                    // Do nothing
                }
            }

            // The final spacer is as tall as the navigation bar inset, so the last row can scroll
            // clear of the system bar.
            item(
                span = { GridItemSpan(maxCurrentLineSpan) },
                content = {
                    Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
                },
            )
        }
        // The carousel slot is built only when top navigation items exist; otherwise null is
        // passed to the app bar.
        val topNavigationContent: (@Composable () -> Unit)? = if (topNavigationItems != null) {
            {
                TagCarousel(
                    topNavigationItems,
                    { tag -> tag?.let { onLinkClick(it, null) } },
                    Modifier.fillMaxWidth(),
                )
            }
        } else {
            null
        }
        // The offset is passed as a lambda, so it is read when the app bar calls it instead of
        // once during this composition.
        VideoDestinationFadeInAppBar(
            { scrollObserver.offset },
            {
                VideoDestinationToolbar(
                    onBackClick = onBackClick,
                    actionContent = {
                        ToolbarAction(shareAction, Icons.Default.Share)
                    },
                )
            },
            topNavigationContent,
            Modifier.align(Alignment.TopCenter),
        )
    }
}

@Composable
fun PreviewShowPageContent(
    screenSize: ScreenSizeCategory,
) {
    // A new calculator is created on each composition, and it is used only to derive the column
    // count for the given screen size.
    val gridTileDimensionCalculator = GridTileDimensionCalculator()
    Preview {
        ShowPageContent(
            itemsProvider = ItemsProviderList(ShowMockData.sections),
            gridListColumnCount = gridTileDimensionCalculator.getColumnCount(screenSize),
            disclaimerData = ShowMockData.showDisclaimerData,
            showTopNavigationData = ShowMockData.showTopNavigationData,
            shareAction = ToolbarActionData("Share me", {}),
            onLinkClick = { _, _ -> },
            onBackClick = {},
            modifier = Modifier.background(LocalVideoDestinationColors.current.background),
        )
    }
}
