/*
 * Lays out the playlist screen as a Box holding a Column, with the toolbar on top and a body
 * chosen by the state. Loading shows a skeleton, Content shows the page data with pull-to-refresh,
 * and any other state leaves the body empty. One pull-refresh state, driven by state.isRefreshing
 * and onRefresh, is shared by the content's gesture modifier and an indicator drawn over the
 * Column. A device preview renders the Content case with a title-only page.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.VideoDestinationContent
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

@Suppress("LongMethod")
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun VideoPlaylistPageContent(
    state: VideoPlaylistPageState,
    onBackClick: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The state is created on every path so the remembered instance is kept across state changes.
    // Its refreshing flag comes from state.isRefreshing, so the spinner follows the view model
    // rather than the gesture alone.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state.isRefreshing,
        onRefresh = onRefresh,
    )

    Box(modifier = modifier) {
        Column {
            // The toolbar is drawn for every state. statusBarsPadding pushes it below the system
            // status bar.
            VideoPlaylistPageToolbar(
                state = state,
                onBackClick = onBackClick,
                modifier = Modifier.statusBarsPadding(),
            )

            when (state) {
                is VideoPlaylistPageState.Loading -> {
                    // weight(1f) makes the body take the height left under the toolbar in the
                    // Column.
                    VideoPlaylistPageSkeleton(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f),
                    )
                }

                is VideoPlaylistPageState.Content -> {
                    // Only this branch attaches the pullRefresh modifier, so the refresh gesture
                    // works only once content is shown.
                    VideoDestinationContent(
                        pageData = state.pageData,
                        onLinkClick = onLinkClick,
                        modifier = Modifier
                            .pullRefresh(pullRefreshState)
                            .fillMaxSize()
                            .weight(1f),
                    )
                }

                else -> {}
            }
        }

        // The indicator is a sibling of the Column inside the Box, so it overlays the top centre
        // of the page. It is added only with Content, which matches where the gesture is attached.
        if (state is VideoPlaylistPageState.Content) {
            PullRefreshIndicator(
                refreshing = state.isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

@DevicePreviews
@Composable
fun PreviewVideoPlaylistPageContent() {
    // VideoDestinationPreview wraps the content for the preview, and empty callbacks stand in for
    // every action.
    VideoDestinationPreview(
        content = {
            VideoPlaylistPageContent(
                state = VideoPlaylistPageState.Content(
                    pageData = AmaliaVideoPageData(title = "SBS en Bam"),
                    pageConfig = AmaliaVideoPageConfig(AmaliaVideoMountpoint.CONTENT, AmaliaVideoWallType.LIVE),
                ),
                onBackClick = {},
                onLinkClick = { _, _ -> },
                onRefresh = {},
            )
        },
    )
}
