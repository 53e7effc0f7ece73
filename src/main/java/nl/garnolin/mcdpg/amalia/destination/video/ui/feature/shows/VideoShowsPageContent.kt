/*
 * Lays out the video shows page with a toolbar that is always on top and a body chosen by the page
 * state, and overlays a pull-to-refresh indicator at the top centre. One refreshing flag from
 * isRefreshing drives both the pull state and the indicator, so the two stay in step. Pull
 * gestures are attached only to the loaded content. A preview renders the loading state inside
 * VideoDestinationPreview.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.VideoDestinationContent
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * The caller owns the state and all callbacks. onRefresh is reached only through a pull on the
 * Content body, and onLinkClick goes straight to VideoDestinationContent, which decides when to
 * call it.
 */
@Suppress("ModifierMissing")
@Composable
@OptIn(ExperimentalMaterialApi::class)
internal fun VideoShowsPageContent(
    state: VideoShowsPageState,
    onBackClick: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This value is computed once per composition and passed to both rememberPullRefreshState and
    // PullRefreshIndicator, so a state change updates the gesture and the spinner together.
    val refreshing = isRefreshing(state)
    // The state is kept across recompositions. onRefresh fires when a pull is released far enough,
    // and refreshing tells the indicator whether to keep showing.
    val pullRefreshState = rememberPullRefreshState(refreshing, onRefresh)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            VideoShowsPageToolbar(
                state = state,
                onBackClick = onBackClick,
                modifier = Modifier.fillMaxWidth(),
            )
            // Loading shows the skeleton and Content shows the page data, and each fills the
            // remaining height through weight(1f). Any other state shows only the toolbar. Because
            // pullRefresh sits only on the Content modifier, the skeleton and the other states
            // cannot start a refresh by pulling.
            when (state) {
                is VideoShowsPageState.Loading -> VideoShowsPageSkeleton(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                )
                is VideoShowsPageState.Content -> VideoDestinationContent(
                    pageData = state.pageData,
                    onLinkClick = onLinkClick,
                    modifier = Modifier
                        .pullRefresh(pullRefreshState)
                        .fillMaxWidth()
                        .weight(1f),
                )
                else -> Unit
            }
        }

        // The indicator is declared after the Column so it draws on top. It stays in the Box in
        // every state, so it still shows whenever refreshing is true, even when there is no pull
        // target.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}

/**
 * Loading carries no page data, so this preview needs no data fixture. The empty lambdas make
 * every callback a no-op.
 */
@Preview(showBackground = true)
@Composable
internal fun PreviewShowsPageContent() {
    VideoDestinationPreview(
        content = {
            VideoShowsPageContent(
                state = VideoShowsPageState.Loading,
                onBackClick = {},
                onLinkClick = { _, _ -> },
                onRefresh = {},
            )
        },
    )
}
