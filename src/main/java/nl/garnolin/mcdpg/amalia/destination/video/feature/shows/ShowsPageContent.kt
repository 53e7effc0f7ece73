/*
 * Renders a shows page as a scrolling column of content rows, with a toolbar laid over its top
 * edge. If the component list is empty, the column shows skeleton placeholders. Otherwise the rows
 * come from nonPaginatedPageItems, which gets the caller's grid column count. Back and link taps
 * go straight to the caller's callbacks. The preview fills the page with mock data and picks a
 * column count from each screen size category.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.shows

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList

import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.common.nonPaginatedPageItems
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.VideoToolbarSizing
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.theme.typography.LocalVideoDestinationTypography
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData

/**
 * A composable that displays video shows.
 *
 * @param components The list of video component data to be displayed as rows in the shows list.
 * @param gridListColumnCount number of columns to be displayed for the list of show items.
 * @param titleData The title of the shows page.
 * @param onBackClick Callback function for when the back nav icon is clicked.
 * @param onLinkClick Callback function for when a link is clicked.
 */
@Suppress("LongMethod")
@Composable
public fun ShowsPageContent(
    components: ImmutableList<ComponentData>,
    titleData: ToolbarTitleData?,
    gridListColumnCount: Int,
    onBackClick: () -> Unit,
    onLinkClick: (navLink: NavLink, clickData: ItemClickData?) -> Unit,
) {
    // Box draws its children in declaration order, so the toolbar declared after the LazyColumn
    // sits on top of it rather than pushing it down.
    Box(
        modifier =
            Modifier
                .background(color = LocalVideoDestinationColors.current.background),
    ) {
        // The top padding equals the toolbar height and is added after the status bar inset, so
        // the first row starts just below the overlaid toolbar instead of under it. Removing that
        // padding would hide the first row behind the toolbar.
        LazyColumn(
            modifier =
                Modifier
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .padding(top = VideoToolbarSizing.height, bottom = 8.dp)
                    .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // With no components, skeleton placeholders fill the column instead of leaving it
            // blank.
            if (components.isEmpty()) {
                showsPageSkeletonContent()
            } else {
                // The column count is passed through unchanged; how the items use it is left to
                // nonPaginatedPageItems.
                nonPaginatedPageItems(
                    components = components,
                    onLinkClick = onLinkClick,
                    gridListColumnCount = gridListColumnCount,
                )
            }

            // The trailing spacer is added in both the skeleton and the content case. With the 8dp
            // item spacing and 8dp bottom padding, the last row ends up 32dp from the navigation
            // bar inset.
            item {
                Spacer(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(16.dp),
                )
            }
        }
        // The background is applied before statusBarsPadding, so the toolbar colour also fills the
        // area behind the status bar. Content scrolling under the toolbar is hidden by that opaque
        // background.
        VideoDestinationToolbar(
            modifier =
                Modifier
                    .align(Alignment.TopCenter)
                    .background(
                        color = LocalVideoDestinationColors.current.toolbarBackground,
                    )
                    .statusBarsPadding(),
            onBackClick = onBackClick,
        ) {
            // A null titleData still shows the toolbar and back icon, but with an empty title.
            Text(
                text = titleData?.title ?: "",
                style = LocalVideoDestinationTypography.current.toolbar,
            )
        }
    }
}

/**
 * The parameter provider runs this preview once for each screen size category it supplies.
 */
@Preview
@Composable
public fun PreviewShowsPageContent(
    @PreviewParameter(ScreenSizeCategoryPreviewProvider::class) screenSize: ScreenSizeCategory,
) {
    // Each preview's column count comes from its screen size category.
    val columnCountProvider = GridTileDimensionCalculator()

    Preview {
        // with brings the mock section list and title data into scope for the call below.
        with(ShowsMockData) {
            ShowsPageContent(
                components = showsSectionData,
                titleData = showsPageTitleData,
                onBackClick = {},
                gridListColumnCount = columnCountProvider.getColumnCount(screenSize),
                onLinkClick = { _, _ -> },
            )
        }
    }
}
