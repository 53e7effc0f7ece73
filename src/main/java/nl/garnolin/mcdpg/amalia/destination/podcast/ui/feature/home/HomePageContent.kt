/*
 * Renders the podcast home screen as a toolbar above a pull-to-refresh list of home sections, and
 * shows a skeleton while the section list is empty. User input leaves through the single onAction
 * callback as PodcastHomeAction values, so the caller owns screen state while the composable reads
 * only its parameters plus theme and feature composition locals. An external scrollToTop flow
 * moves the remembered list state back to the first item.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar.TextToolbar
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.skeleton.HomePageSkeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.local.LocalPodcastDestinationFeatures
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * Apart from the remembered list state, everything comes from the caller, so after Refresh is sent
 * the caller must set isRefreshing back to false or the indicator stays visible.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HomePageContent(
    toolbarText: String,
    sections: List<AmaliaPodcastDestinationHomePageSection>,
    favouritesParameters: FavouritesParameters,
    isBookmarkingEnabled: Boolean,
    showBackButton: Boolean,
    columnCount: Int,
    isRefreshing: Boolean,
    scrollToTop: Flow<Unit>,
    onAction: (PodcastHomeAction) -> Unit,
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val features = LocalPodcastDestinationFeatures.current
    val typography = LocalPodcastDestinationTheme.current.typography
    // Favourites visibility depends on the provided feature set rather than on a parameter, so
    // identical arguments can render differently under different feature locals.
    val isFavouritesEnabled = features.contains(MCDPGDestinationPodcastUiFeature.Favourites)

    val listState = rememberLazyListState()
    // Keyed on Unit, so collection starts once when this enters composition and does not restart
    // on recomposition, meaning a new Flow instance passed later is not picked up. Each emission
    // jumps to index 0 without animation.
    LaunchedEffect(Unit) { scrollToTop.collect { listState.scrollToItem(0) } }

    Column(modifier = Modifier.fillMaxSize()) {
        TextToolbar(
            color = colors.toolbarBackground,
            text = toolbarText,
            iconTint = colors.toolbarForeground,
            onBackEnabled = showBackButton,
            textStyle = typography.toolbarText.copy(color = colors.toolbarForeground),
            onBack = { onAction(PodcastHomeAction.BackPressed) },
        )

        // weight(1f) lets the refresh area take all the height left under the toolbar, and it is
        // only available because this sits inside a Column.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { onAction(PodcastHomeAction.Refresh) },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            LazyColumn(
                modifier = Modifier
                    .background(colors.background)
                    .fillMaxSize(),
                state = listState,
            ) {
                // An empty list is treated as loading, so a result with zero sections also shows
                // the skeleton.
                if (sections.isEmpty()) {
                    HomePageSkeleton(columnCount = columnCount)
                } else {
                    // sectionIndex is the 0-based position in the order the sections were
                    // received.
                    sections.forEachIndexed { index, section ->
                        HomePageSection(
                            section = section,
                            favouritesParameters = favouritesParameters,
                            columnCount = columnCount,
                            sectionIndex = index,
                            isBookmarkingEnabled = isBookmarkingEnabled,
                            isFavouritesEnabled = isFavouritesEnabled,
                            onAction = { action -> onAction(action) },
                        )
                    }
                }

                // Trailing item after the sections
                item {
                }
            }
        }
    }
}

@Composable
@DevicePreviews
internal fun PreviewHomePageContent() = PodcastDestinationPreviewRoot { }
