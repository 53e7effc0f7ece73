/*
 * Renders the video home page from a VideoHomePageState: a skeleton while loading, the page
 * content with pull-to-refresh once loaded, and nothing for errors. A toolbar and a refresh
 * indicator are layered on top inside a Box. Gestures are not handled here; they are reported
 * upward as VideoHomePageAction values through onAction. A shared grid state lets the scrollToTop
 * flow jump the list to its first item. A shared scroll connection lets the toolbar react to the
 * content's nested scrolling.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.VideoDestinationContent
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.feedback.VideoFeedbackDialog
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.observablescroll.ObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.observablescroll.rememberObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * Device preview whose body is empty, so it shows only what VideoDestinationPreview itself draws.
 */
@DevicePreviews
@Composable
fun PreviewVideoHomePageContent() {
    VideoDestinationPreview {
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun VideoHomePageContent(
    state: VideoHomePageState,
    favouritesParameters: FavouritesParameters,
    pushSubscriptionParameters: PushSubscriptionParameters,
    onAction: (VideoHomePageAction) -> Unit,
    scrollToTop: Flow<Unit>,
    modifier: Modifier = Modifier,
) {
    // This lazyGridState is important so that we can scroll to the top
    val lazyGridState: LazyGridState = rememberLazyGridState()
    // The same connection is attached to the content through nestedScroll and handed to the
    // toolbar, which is how the toolbar observes the grid's scrolling.
    val obsConnection: ObservableScrollConnection = rememberObservableScrollConnection()
    // Computed once per composition and passed to both the pull-refresh state and the indicator,
    // so the two always agree.
    val isRefreshing = isRefreshing(state)
    val pullRefreshState =
        rememberPullRefreshState(refreshing = isRefreshing, onRefresh = { onAction(VideoHomePageAction.PullRefresh) })

    val onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit = { link, data ->
        onAction(VideoHomePageAction.LinkClick(link, data))
    }

    // Keyed on Unit, so collection starts once on entering composition and is not restarted when
    // state or the scrollToTop argument changes. Each emission jumps to item 0 without animation.
    LaunchedEffect(Unit) {
        scrollToTop.collect { lazyGridState.scrollToItem(0) }
    }

    Box(modifier = modifier) {
        // Error draws no body, but the toolbar and the indicator below are still composed.
        when (state) {
            is VideoHomePageState.Loading -> VideoHomePageSkeleton(modifier = Modifier.fillMaxSize())
            is VideoHomePageState.Content -> {
                // The pullRefresh gesture is attached only here, so pulling can trigger
                // PullRefresh only while content is shown.
                VideoDestinationContent(
                    pageData = state.pageData,
                    onLinkClick = onLinkClick,
                    modifier = Modifier
                        .nestedScroll(obsConnection)
                        .pullRefresh(pullRefreshState)
                        .fillMaxSize(),
                    favouritesParameters = favouritesParameters,
                    pushSubscriptionParameters = pushSubscriptionParameters,
                    lazyGridState = lazyGridState,
                )
            }
            is VideoHomePageState.Error -> {}
        }

        VideoHomePageToolbar(
            state = state,
            scrollObserver = obsConnection,
            onAction = onAction,
            modifier = Modifier.align(Alignment.TopCenter),
        )
        // Placed after the toolbar, so it draws above it at the same top-center position.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }

    // Shown only for Content with showFeedback set. Both callbacks only send actions, so the
    // dialog closes only when the caller supplies a state without showFeedback.
    if (state is VideoHomePageState.Content && state.showFeedback) {
        VideoFeedbackDialog(
            onGiveFeedback = { onAction(VideoHomePageAction.FeedbackClick) },
            onDismiss = { onAction(VideoHomePageAction.DismissFeedbackDialog) },
        )
    }
}
