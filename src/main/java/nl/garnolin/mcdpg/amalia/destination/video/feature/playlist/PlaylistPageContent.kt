/*
 * Lays out the playlist screen as a scrolling grid of paged items, with a toolbar drawn over its
 * top edge. The caller passes in all data and callbacks, and the composable shows whatever the
 * items provider currently holds. The provider's state decides what follows the loaded items: a
 * skeleton, a loading text, an end marker or nothing. The preview builds the same screen from mock
 * data for each screen size category, choosing the column count from that size.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.playlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.itemsIndexed
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.providers.ItemsProviderList
import nl.garnolin.mcdpg.amalia.destination.video.common.getSpan
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.VideoToolbarSizing
import nl.garnolin.mcdpg.amalia.destination.video.common.section.DisclaimerSection
import nl.garnolin.mcdpg.amalia.destination.video.common.PaginatedPageItem
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.theme.typography.LocalVideoDestinationTypography
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData

/**
 * The content of the playlist page.
 * This composable does not hold any state, and therefore has no view model dependency
 */
@Composable
internal fun PlaylistPageContent(
    itemsProvider: ItemsProvider<ComponentData>,
    data: ToolbarTitleData?,
    disclaimerData: DisclaimerData?,
    gridListColumnCount: Int,
    onLinkClick: (NavLink, ItemClickData?) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Box stacks its children in order, so the toolbar declared after the Column is drawn on
    // top of the content.
    Box(modifier = modifier) {
        // content
        Column {
            // add a toolbar height spacer
            Spacer(
                modifier = Modifier
                    .statusBarsPadding()
                    .height(VideoToolbarSizing.height),
            )
            // The grid has twelve fixed tracks, and each item covers some of them. getSpan takes
            // the provider and gridListColumnCount and returns the span for each loaded item.
            LazyVerticalGrid(
                columns = GridCells.Fixed(12),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // initial data
                itemsIndexed(
                    itemsProvider = itemsProvider,
                    span = getSpan(itemsProvider, gridListColumnCount),
                ) { index, item ->
                    PaginatedPageItem(index, item, onLinkClick)
                }

                // The disclaimer is added after the loaded items but before the state items below.
                // During an initial load it therefore sits above the skeleton.
                disclaimerData?.let { disclaimer ->
                    item(span = { GridItemSpan(maxCurrentLineSpan) }) {
                        // maxCurrentLineSpan gives the disclaimer whatever space is left on the
                        // current line. When it starts a new line, it fills the whole width.
                        DisclaimerSection(disclaimer)
                    }
                }

                // loading and error state
                when (itemsProvider.state) {
                    is ItemsProvider.State.ErrorInitial,
                    ItemsProvider.State.LoadingInitial,
                    -> {
                        // An initial error shows the same skeleton as an initial load, so nothing
                        // in this grid tells the two states apart.
                        playlistPageSkeletonContent(gridListColumnCount)
                    }

                    // This state appears once items are already shown and more are being fetched,
                    // so the text is added below them.
                    ItemsProvider.State.LoadingMore -> {
                        // The span takes the rest of the line, so the text starts on its own line
                        // instead of sharing one with a partly filled row.
                        item(span = { GridItemSpan(maxCurrentLineSpan) }) {
                            Text(text = "Loading more")
                        }
                    }

                    // Idle and ErrorMore add nothing after the loaded items and the disclaimer.
                    ItemsProvider.State.Idle,
                    is ItemsProvider.State.ErrorMore,
                    -> Unit

                    // AtEnd adds nothing here because the check below handles it.
                    ItemsProvider.State.AtEnd -> Unit
                }

                // end of list
                if (itemsProvider.state == ItemsProvider.State.AtEnd) {
                    // This is reached only when the state is AtEnd, so the end marker is always
                    // the last grid item.
                    item(span = { GridItemSpan(maxCurrentLineSpan) }) {
                        Text(text = "end of list")
                    }
                }
            }
        }

        // toolbar
        VideoDestinationToolbar(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .background(LocalVideoDestinationColors.current.toolbarBackground)
                .statusBarsPadding(),
            onBackClick = onBackClick,
        ) {
            // A null data value shows no title, but the Text is still placed in the toolbar.
            Text(
                text = data?.title ?: "",
                style = LocalVideoDestinationTypography.current.toolbar,
            )
        }
    }
}

/**
 * The preview runs once for each screen size category the provider supplies.
 */
@Composable
@Suppress("MagicNumber")
@Preview(backgroundColor = 0xFFFFFFFF)
fun PreviewPlaylistPageContent(
    @PreviewParameter(ScreenSizeCategoryPreviewProvider::class)
    screenSize: ScreenSizeCategory,
) {
    // The same calculator turns the size category into the column count passed to the grid as
    // gridListColumnCount.
    val columnCount = GridTileDimensionCalculator().getColumnCount(screenSize)

    // With two or more columns, for example on a wider category, every mock section is shown.
    val data = if (columnCount >= 2) {
        // With one column, take(2) keeps only the first two sections, or fewer if the list is
        // shorter.
        PlaylistMockData.sections
    } else {
        // a single column only shows the first sections
        PlaylistMockData.sections.take(2)
    }

    // The size category is passed to the preview wrapper as well, so the content is drawn for that
    // size.
    Preview(
        screenSizeCategory = screenSize,
    ) {
        // The list provider wraps the fixed mock sections. Both click callbacks do nothing, so
        // tapping in the preview has no effect.
        PlaylistPageContent(
            itemsProvider = ItemsProviderList(data),
            data = PlaylistMockData.title,
            disclaimerData = PlaylistMockData.disclaimer,
            gridListColumnCount = columnCount,
            onLinkClick = { _, _ -> },
            onBackClick = {},
            modifier = Modifier.background(LocalVideoDestinationColors.current.background),
        )
    }
}
