/*
 * Draws the podcast detail screen: a toolbar on top, then a pull-to-refresh list of sections taken
 * from an ItemsProvider. The provider's state decides whether a skeleton or the real sections
 * appear, and whether a spinner follows the last section. Every user action flows up through
 * onAction, including Refresh from the pull gesture, while back presses go to onBack. The theme's
 * colors are brought into scope with with(...), so the bare name background is the theme color. A
 * preview at the end runs the screen on DetailMockData.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider.State
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers.PreviewItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.items
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection.ShareInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component.DetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component.DetailPageToolbar
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DetailPageContent(
    @DrawableRes toolbarImage: Int?,
    itemsProvider: ItemsProvider<AmaliaPodcastDestinationDetailPageSection>,
    favouritesParameters: FavouritesParameters,
    shareInfo: ShareInfo?,
    isBookmarkingEnabled: Boolean,
    isRefreshing: Boolean,
    onAction: (PodcastDetailAction) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) = with(LocalPodcastDestinationTheme.current.colors) {
    // The state is read once, so the loading check and the LoadingMore check below use the same
    // value within one composition.
    val state = itemsProvider.state
    // Only the initial phases count as loading, so an error before any items arrive still shows
    // the skeleton. Because this when is an expression with no else, adding a new State case stops
    // it compiling until that case is sorted into one branch here.
    val isLoading = when (state) {
        is State.ErrorInitial,
        State.LoadingInitial,
        -> true
        is State.ErrorMore,
        State.LoadingMore,
        State.AtEnd,
        State.Idle,
        -> false
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DetailPageToolbar(
            image = toolbarImage,
            shareInfo = shareInfo,
            onAction = onAction,
            onBackClick = onBack,
        )

        // weight(1f) gives the box all the Column height left below the toolbar. The caller owns
        // isRefreshing: the gesture only sends Refresh, and the indicator stays until the caller
        // sets the flag back to false.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { onAction(PodcastDetailAction.Refresh) },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The skeleton replaces the section list entirely, so no real items are shown
                // while initially loading or after an initial error.
                if (isLoading) {
                    DetailPageSkeleton()
                } else {
                    // Emits one DetailPageSection per section the provider holds, and passes the
                    // same favourites, bookmarking flag and action callback to each.
                    items(itemsProvider) { section ->
                        DetailPageSection(
                            item = section,
                            favouritesParameters = favouritesParameters,
                            isBookmarkingEnabled = isBookmarkingEnabled,
                            onAction = onAction,
                        )
                    }

                    // The spinner row is appended only while more items load; ErrorMore, AtEnd and
                    // Idle add nothing after the sections.
                    if (state == State.LoadingMore) {
                        item {
                            CircularProgressIndicator(
                                strokeWidth = 6.dp,
                                strokeCap = StrokeCap.Round,
                                modifier = Modifier.size(24.dp),
                            )
                        }
                    }
                }

                // This spacer is added in both branches. With the 10 dp spacing, the last row sits
                // 30 dp above the bottom.
                item {
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
    }
}

/**
 * remember keeps one PreviewItemsProvider over the six mock sections across recompositions. The
 * empty share strings still give the toolbar a non-null ShareInfo, and toolbarImage is null.
 */
@DevicePreviews
@Composable
fun PreviewDetailPageContent() = PodcastDestinationPreviewRoot {
    val itemsProvider = remember { PreviewItemsProvider(DetailMockData.detailPageItems) }

    DetailPageContent(
        toolbarImage = null,
        itemsProvider = itemsProvider,
        favouritesParameters = FavouritesParameters.EMPTY,
        shareInfo = ShareInfo(url = "", title = ""),
        isBookmarkingEnabled = true,
        isRefreshing = false,
        modifier = Modifier.fillMaxSize(),
        onAction = {},
        onBack = {},
    )
}
