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
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.VideoDestinationContent
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * Lays out the toolbar above a body chosen by state: a skeleton while loading, the page layout
 * once content is present, and nothing below the toolbar for any other state.
 */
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
    // Created on every composition, whatever the state, so the same pull-refresh state is kept
    // when the page moves between loading and content. The spinner follows state.isRefreshing
    // rather than the gesture alone.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state.isRefreshing,
        onRefresh = onRefresh,
    )

    // A Box lets the refresh indicator be drawn over the column instead of taking space in it.
    Box(modifier = modifier) {
        Column {
            VideoPlaylistPageToolbar(
                state = state,
                onBackClick = onBackClick,
                modifier = Modifier.statusBarsPadding(),
            )

            // Any state other than Loading and Content leaves the area below the toolbar empty.
            when (state) {
                is VideoPlaylistPageState.Loading -> {
                    // weight(1f) gives the skeleton only the height left under the toolbar;
                    // without it fillMaxSize would claim the whole column.
                    VideoPlaylistPageSkeleton(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f),
                    )
                }

                is VideoPlaylistPageState.Content -> {
                    // Only the content body takes the pull gesture, so pulling during loading does
                    // not call onRefresh.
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

        // Shown only for content, matching the only branch that has the pullRefresh modifier. It
        // is drawn after the column, so it sits over the toolbar at top centre.
        if (state is VideoPlaylistPageState.Content) {
            PullRefreshIndicator(
                refreshing = state.isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

/**
 * Preview of the content state with fixed sample data. isRefreshing is false, so the indicator is
 * shown idle.
 */
@DevicePreviews
@Composable
fun PreviewVideoPlaylistPageContent() {
    // Items are given empty click lambdas and null click data, so tapping in the preview does
    // nothing.
    VideoDestinationPreview(
        content = {
            VideoPlaylistPageContent(
                state = VideoPlaylistPageState.Content(
                    isRefreshing = false,
                    pageData = AmaliaVideoPageLayoutUiModel(
                        id = "sbs-en-bam",
                        title = "SBS en Bam",
                        publicUrl = "https://...",
                        canonical = "https://...",
                        username = "sbs-en-bam",
                        headerTitle = AmaliaVideoLabelUiModel(id = "headerTitle", "SBS en Bam featured video's"),
                        channels = AmaliaVideoClusterUiModel(
                            id = "channels",
                            name = "cluster",
                            title = null,
                            lightTheme = true,
                            type = "sticky",
                            imageRatio = null,
                            items = listOf(
                                AmaliaVideoMediaUiModel(
                                    id = "sbs-6",
                                    title = AmaliaVideoLabelUiModel(id = "nameMediaLabel", "SBS6"),
                                    iconUrl = "https://via.placeholder.com/150/92c952\"",
                                    clickable = true,
                                    onClick = null,
                                    clickData = null,
                                ) {},
                                AmaliaVideoMediaUiModel(
                                    id = "npo-2",
                                    title = AmaliaVideoLabelUiModel(id = "nameMediaLabel", "NPO"),
                                    iconUrl = "https://via.placeholder.com/150/9ecbd3\"",
                                    clickable = true,
                                    onClick = null,
                                    clickData = null,
                                ) {},
                            ),
                        ),
                        items = listOf(
                            AmaliaVideoClusterUiModel(
                                id = "overview",
                                name = "itemcluster",
                                title = AmaliaVideoLabelUiModel(id = "overviewTitle", text = "Overview"),
                                lightTheme = true,
                                type = "horizontal",
                                imageRatio = "video",
                                items = listOf(
                                    AmaliaVideoMediaUiModel(
                                        id = "locatie-utrecht",
                                        title = AmaliaVideoLabelUiModel(
                                            id = "nameMediaLabel",
                                            text = "Locatie Utrecht",
                                        ),
                                        iconUrl = "https://via.placeholder.com/150/92c952\"",
                                        clickable = true,
                                        onClick = null,
                                        clickData = null,
                                    ) {},
                                    AmaliaVideoMediaUiModel(
                                        id = "locatie-wageningen",
                                        title = AmaliaVideoLabelUiModel(
                                            id = "nameMediaLabel",
                                            text = "Locatie Wageningen",
                                        ),
                                        iconUrl = "https://via.placeholder.com/150/9ecbd3\"",
                                        clickable = true,
                                        onClick = null,
                                        clickData = null,
                                    ) {},
                                ),
                            ),
                        ),
                    ),
                ),
                onBackClick = {},
                onLinkClick = { _, _ -> },
                onRefresh = {},
            )
        },
    )
}
