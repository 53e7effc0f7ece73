/*
 * Renders the production overlay screen as a pull-to-refresh column with a toolbar on top and,
 * below it, either a loading skeleton or an optional player followed by the video page content,
 * chosen by the ProductionOverlayState subtype. User actions leave through onAction and link
 * clicks through onLinkClick, so the composable keeps no state besides the remembered grid scroll
 * and pull-refresh states. A new state value moves the content grid back to its first item. The
 * preview composable drives it with a loading state, empty favourite and push parameters, and
 * callbacks that do nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.VideoDestinationContent
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.component.ProductionOverlayPlayer
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.component.ProductionOverlayToolbar
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

@Suppress("LongMethod", "TooGenericExceptionCaught")
@OptIn(ExperimentalMaterialApi::class)
@Composable
@androidx.compose.ui.tooling.preview.Preview(showBackground = false)
internal fun PreviewProductionPageContent() {
    // With LoadingState the when branch draws only the skeleton, so the empty favourite and push
    // parameters never reach VideoDestinationContent.
    VideoDestinationPreview {
        ProductionOverlayContent(
            state = ProductionOverlayState.LoadingState,
            pageConfig = AmaliaVideoPageConfig(AmaliaVideoMountpoint.CONTENT, AmaliaVideoWallType.LIVE),
            favouritesParameters = FavouritesParameters.EMPTY,
            pushSubscriptionParameters = PushSubscriptionParameters.EMPTY,
            onAction = {},
            onLinkClick = { _, _ -> },
        )
    }
}

@Suppress("LongMethod")
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ProductionOverlayContent(
    state: ProductionOverlayState,
    pageConfig: AmaliaVideoPageConfig,
    favouritesParameters: FavouritesParameters,
    pushSubscriptionParameters: PushSubscriptionParameters,
    onAction: (ProductionOverlayAction) -> Unit,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered above the when so the same grid state is handed to VideoDestinationContent across
    // recompositions and can be scrolled by the effect below.
    val lazyGridState = rememberLazyGridState()

    // Pull progress is tied to state.isRefreshing; a pull only emits
    // ProductionOverlayAction.Refresh, and the spinner keeps showing until a later state reports
    // isRefreshing as false.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state.isRefreshing,
        onRefresh = { onAction(ProductionOverlayAction.Refresh) },
    )

    // Reset scrolling when the state changes
    LaunchedEffect(state) {
        // The effect is keyed on state, so states that compare equal do not re-trigger it; each
        // differing state cancels any running effect and jumps to item 0 without animation.
        lazyGridState.scrollToItem(0)
    }

    // The Box lets the refresh indicator float over the column instead of taking a slot in it.
    Box(modifier = modifier) {
        // pullRefresh on the outer column picks up overscroll from scrollable children such as the
        // content grid and feeds it to pullRefreshState.
        Column(
            modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState),
            verticalArrangement = Arrangement.Top,
        ) {
            // Toolbar always shows
            ProductionOverlayToolbar(
                state = state,
                onAction = onAction,
            )

            // Only LoadingState and ContentState draw a body; any other state hits the empty else
            // branch, leaving just the toolbar.
            when (state) {
                is ProductionOverlayState.LoadingState -> ProductionOverlaySkeleton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                )
                is ProductionOverlayState.ContentState -> {
                    val playerState = state.playerState
                    // Default content
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        verticalArrangement = Arrangement.spacedBy(15.dp),
                    ) {
                        // When playerState is null the player is skipped and the page content
                        // takes the whole weighted area.
                        playerState?.let {
                            ProductionOverlayPlayer(
                                state = it,
                                onAction = onAction,
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                                                // weight(1f) gives the content all height left after
                                                // the player and the 15 dp gap; it receives the
                                                // shared lazyGridState that the reset effect
                                                // scrolls.
                                                VideoDestinationContent(
                            pageData = state.pageData,
                            onLinkClick = onLinkClick,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            favouritesParameters = favouritesParameters,
                            pushSubscriptionParameters = pushSubscriptionParameters,
                            lazyGridState = lazyGridState,
                        )
                    }
                }
                else -> {}
            }
        }
        // Declared after the column so it draws on top of it, at the top centre, and it reads the
        // same isRefreshing flag as the pull state so both agree.
        PullRefreshIndicator(
            refreshing = state.isRefreshing,
            state = pullRefreshState,
            modifier = Modifier
                .align(Alignment.TopCenter),
        )
    }
}
