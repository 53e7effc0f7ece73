/*
 * Draws the show page as one Box whose body depends on the state: a skeleton while Loading, the
 * page data grid for Content, and no body for any other state. A toolbar is layered over the body
 * for every state and gets the same nested-scroll connection that the grid feeds. A pull-refresh
 * indicator is drawn last, and only for Content. User gestures leave the composable only through
 * onAction, as Refresh from a pull and LinkClick from a tapped link. A preview function feeds it a
 * fixed Content state built from default page data.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.nestedscroll.nestedScroll
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.VideoDestinationContent
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.observablescroll.rememberObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview

/**
 * Preview entry point, also used as the content lambda of the PreviewGroup values. It wraps the
 * page in VideoDestinationPreview and passes a Content state with no share title or URL, feedback
 * off, default page data and a CONTENT mountpoint with a LIVE wall type. Favourites and push
 * parameters are EMPTY, and every action is ignored.
 */
@DevicePreviews
@Composable
fun PreviewVideoShowPageContent() {
    VideoDestinationPreview {
        VideoShowPageContent(
            state = VideoShowPageState.Content(
                shareTitle = null,
                shareUrl = null,
                isFeedbackEnabled = false,
                pageData = AmaliaVideoPageData(),
                pageConfig = AmaliaVideoPageConfig(AmaliaVideoMountpoint.CONTENT, AmaliaVideoWallType.LIVE),
            ),
            favouritesParameters = FavouritesParameters.EMPTY,
            pushSubscriptionParameters = PushSubscriptionParameters.EMPTY,
            onAction = {}
        )
    }
}

/**
 * The opt-in is required because pullRefresh, rememberPullRefreshState and PullRefreshIndicator
 * belong to the experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VideoShowPageContent(
    state: VideoShowPageState,
    favouritesParameters: FavouritesParameters,
    pushSubscriptionParameters: PushSubscriptionParameters,
    onAction: (VideoShowPageAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered outside the state branches, so the grid scroll position is kept across
    // recompositions, including when one Content state replaces another.
    val lazyGridState = rememberLazyGridState()
    // A single connection is created, so the toolbar receives the very object that the grid's
    // nestedScroll modifier reports to.
    val observableScrollConnection = rememberObservableScrollConnection()
    // Only a Content state can be refreshing. For example, Loading gives false, and Content with
    // isRefreshing true gives true.
    val isRefreshing = state is VideoShowPageState.Content && state.isRefreshing
    // Created for every state, so the same pull state exists before and after Content arrives. A
    // pull only sends Refresh; the spinner stays up only while the caller's state carries
    // isRefreshing true.
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = {
        onAction(VideoShowPageAction.Refresh)
    })
    // Children are stacked in the order written, so later ones draw above earlier ones: first the
    // body, then the toolbar, then the indicator. The caller's modifier applies only to this Box.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // While Loading, the skeleton takes the place of the grid, and no pull or nested-scroll
        // modifiers are attached, so pulling does nothing in this state.
        if (state is VideoShowPageState.Loading) {
            VideoShowPageSkeleton(
                modifier = Modifier
                    .fillMaxWidth()
            )
        } else if (state is VideoShowPageState.Content) {
            // Only this branch attaches nestedScroll and pullRefresh, so the toolbar's scroll
            // updates and pull-to-refresh work only once content is shown. The link callback wraps
            // the link and its click data into a LinkClick action.
            VideoDestinationContent(
                pageData = state.pageData,
                onLinkClick = { link, clickData ->
                    onAction(VideoShowPageAction.LinkClick(link, clickData))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .nestedScroll(observableScrollConnection)
                    .pullRefresh(pullRefreshState),
                lazyGridState = lazyGridState,
                favouritesParameters = favouritesParameters,
                pushSubscriptionParameters = pushSubscriptionParameters
            )
        }
        // The toolbar is drawn for every state, after the body, so it overlays the skeleton or
        // grid at the top start and receives the full state itself.
        VideoShowPageToolbar(
            state = state,
            onAction = onAction,
            scrollObserver = observableScrollConnection
        )
        // The indicator is drawn last, centred at the top above the toolbar, and only for Content,
        // which matches the only case in which isRefreshing can be true.
        if (state is VideoShowPageState.Content) {
            // It reads the same isRefreshing value that was passed to rememberPullRefreshState, so
            // the spinner and the pull state stay in step.
            PullRefreshIndicator(
                refreshing = state.isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}
