/*
 * Draws the video home screen: a scrolling column of content sections on the theme background,
 * with a fading app bar laid over its top. The list reports its scrolling into a shared scroll
 * connection, and the app bar reads that connection's offset through a lambda. While there are no
 * components, skeleton placeholders stand in for the sections. A preview entry point renders the
 * screen with mock data and a column count taken from the screen size category.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.home

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.R
import nl.garnolin.mcdpg.amalia.destination.video.common.TagCarousel
import nl.garnolin.mcdpg.amalia.destination.video.common.nonPaginatedPageItems
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.VideoDestinationFadeInAppBar
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.observablescroll.rememberObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData

/**
 * onLinkClick serves two callers: section items pass their own click data, while tag carousel taps
 * always pass null for it. gridListColumnCount drives both the skeleton and the real sections.
 */
@Composable
internal fun HomePageContent(
    @DrawableRes toolbarImage: Int,
    onLinkClick: (link: NavLink, clickData: ItemClickData?) -> Unit,
    components: ImmutableList<ComponentData>,
    gridListColumnCount: Int,
    topNavigationData: TopNavigationData?,
) {
    // The same instance must feed the list's nestedScroll and the app bar's getScrollDistance, or
    // the bar would not follow the list.
    val scrollObserver = rememberObservableScrollConnection()
    val colors = LocalVideoDestinationColors.current

    // Box draws its children in order, so the app bar, placed after the list, sits on top of it.
    Box(modifier = Modifier.background(color = colors.background)) {
        LazyColumn(
            modifier = Modifier
                .nestedScroll(scrollObserver)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // body
            if (components.isEmpty()) {
                // Uses the same column count as the real grid, so the placeholders take the same
                // layout.
                homePageSkeletonContent(columnCount = gridListColumnCount)
            } else {
                nonPaginatedPageItems(
                    components = components,
                    onLinkClick = onLinkClick,
                    gridListColumnCount = gridListColumnCount,
                )
            }

            // Footer
            item {
                // With spacedBy(8.dp) on the column, the gap from the last section to the list's
                // end is 8 + 48 = 56dp.
                Spacer(
                    modifier = Modifier.height(48.dp),
                )
            }
        }

        // The offset is passed as a lambda, so the bar reads its current value each time it calls
        // it, rather than one value captured here.
        VideoDestinationFadeInAppBar(
            getScrollDistance = { scrollObserver.offset },
            modifier = Modifier.align(Alignment.TopCenter),
            toolbar = {
                VideoDestinationToolbar {
                    // A null contentDescription makes the image decorative to accessibility
                    // services.
                    Image(
                        modifier = Modifier.align(Alignment.Center),
                        painter = painterResource(id = toolbarImage),
                        contentDescription = null,
                    )
                }
            },
            topNavigation = topNavigationData?.topNavigationItems?.let { tags ->
                {
                    // This slot is null, and no carousel is shown, when topNavigationData or its
                    // items are null. Taps that give a null link are dropped.
                    TagCarousel(
                        tags = tags,
                        onLinkClick = { link -> link?.let { onLinkClick(it, null) } },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            },
        )
    }
}

@Composable
fun PreviewHomePageContent(
    screenSize: ScreenSizeCategory,
) {
    // The column count comes from the calculator for the given screen size, as the live screen
    // would pass it.
    val gridTileDimensionCalculator = GridTileDimensionCalculator()
    Preview {
        HomePageContent(
            toolbarImage = R.drawable.mcdpg_video_destination_ic_play,
            onLinkClick = { _, _ -> },
            components = HomeMockData.homeSectionData,
            gridListColumnCount = gridTileDimensionCalculator.getColumnCount(screenSize),
            topNavigationData = HomeMockData.homeTopNavigationData,
        )
    }
}
