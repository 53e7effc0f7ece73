/*
 * Renders a tag page as a lazy grid. The grid holds sections from an items provider, then an
 * optional disclaimer, then a loading slot that depends on the provider's state, then a bottom
 * spacer. A nested-scroll connection on the grid records the scroll offset. An app bar drawn over
 * the grid reads that offset and can also host a tag carousel. The private state extension shows
 * skeleton tiles during an initial load or initial error and a full-width loading row while more
 * items load. A preview composable feeds mock sections through a list-backed provider.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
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
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.observablescroll.rememberObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData

@Composable
fun TagPageContent(
    itemsProvider: ItemsProvider<ComponentData>,
    disclaimerData: DisclaimerData?,
    tagTopNavigationData: TopNavigationData?,
    gridListColumnCount: Int,
    onLinkClick: (NavLink, ItemClickData?) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This single remembered connection is installed on the grid through nestedScroll and read by
    // the app bar's getScrollDistance lambda, so both must use this same instance for the offset
    // to reflect the grid's scrolling.
    val scrollObserver = rememberObservableScrollConnection()
    // The disclaimer below depends on this flag, so a page whose provider holds zero items shows
    // no disclaimer even when disclaimerData is present.
    val hasItems = itemsProvider.itemCount != 0
    val topNavigationItems = tagTopNavigationData?.topNavigationItems

    Box(modifier = modifier) {
        // Spans are measured against twelve fixed cells, and full-width rows use
        // GridItemSpan(maxLineSpan). getSpan turns gridListColumnCount into per-item spans within
        // those twelve cells.
        LazyVerticalGrid(
            columns = GridCells.Fixed(12),
            modifier = Modifier.nestedScroll(scrollObserver),
            state = rememberLazyGridState(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            itemsIndexed(
                itemsProvider = itemsProvider,
                span = getSpan(itemsProvider, gridListColumnCount),
            ) { index, item ->
                PaginatedPageItem(index, item, onLinkClick)
            }

            // This slot is emitted on every composition, so when the disclaimer is null or there
            // are no items it becomes an empty full-width row.
            item(
                span = { GridItemSpan(maxLineSpan) },
            ) {
                if (disclaimerData != null && hasItems) {
                    DisclaimerSection(disclaimerData)
                }
            }

            // Placed after the content and disclaimer, so skeletons or the loading row appear
            // below whatever items are already shown.
            state(
                columnCount = gridListColumnCount,
                itemsProvider = itemsProvider,
            )

            item(
                span = { GridItemSpan(maxLineSpan) },
            ) {
                // Leaves 20dp of trailing space after the last row, in addition to the grid's 8dp
                // vertical spacing.
                Spacer(modifier = Modifier.height(20.dp))
            }
        }

        // Declared after the grid inside the Box, so it is drawn on top of the grid, aligned to
        // the top centre.
        VideoDestinationFadeInAppBar(
            modifier = Modifier.align(Alignment.TopCenter),
            getScrollDistance = {
                scrollObserver.offset
            },
            toolbar = {
                VideoDestinationToolbar(
                    onBackClick = onBackClick,
                )
            },
            topNavigation = topNavigationItems?.let {
                {
                    // The topNavigation slot is null when there are no navigation items. Carousel
                    // clicks with a null link are ignored, and forwarded clicks pass null
                    // ItemClickData.
                    TagCarousel(
                        tags = topNavigationItems,
                        onLinkClick = { link -> link?.let { onLinkClick(it, null) } },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            },
        )
    }
}

/**
 * Adds grid items that reflect the provider's loading state. This is a LazyGridScope extension,
 * not a grid state object, and columnCount is used only for the skeleton layout.
 */
private fun LazyGridScope.state(
    columnCount: Int,
    itemsProvider: ItemsProvider<ComponentData>,
) {
    // Both initial error and initial loading render the same skeleton. ErrorMore, Idle and AtEnd
    // add nothing, so a failed later page looks the same as a finished list.
    when (itemsProvider.state) {
        is ItemsProvider.State.ErrorInitial,
        ItemsProvider.State.LoadingInitial,
        -> {
            tagPageSkeletonContent(columnCount)
        }

        // Appends a single full-width row while a further page is loading.
        ItemsProvider.State.LoadingMore -> {
            item(
                span = { GridItemSpan(maxLineSpan) },
            ) {
                LoadingMoreItem()
            }
        }

        is ItemsProvider.State.ErrorMore,
        ItemsProvider.State.Idle,
        ItemsProvider.State.AtEnd,
        -> {}
    }
}

/**
 * The column count comes from GridTileDimensionCalculator for the given screen size category, and
 * both click callbacks do nothing.
 */
@Composable
fun PreviewTagPageContent(
    screenSize: ScreenSizeCategory,
) {
    Preview {
        TagPageContent(
            itemsProvider = ItemsProviderList(TagPageMockData.sections),
            disclaimerData = TagPageMockData.tagDisclaimer,
            tagTopNavigationData = TagPageMockData.tagTopNavigationData,
            gridListColumnCount = GridTileDimensionCalculator().getColumnCount(screenSize),
            onLinkClick = { _, _ -> },
            onBackClick = {},
            modifier = Modifier.background(LocalVideoDestinationColors.current.background),
        )
    }
}
