/*
 * Draws the video overlay screen from a VideoOverlayState. A full-width player sits on top, and
 * below it a scrollable list holds the optional video details followed by a recommendations
 * section that depends on whether recommendations are loading, failed or loaded. User actions
 * leave the screen through onAction. A recommendation tap also scrolls the list back to its top.
 * The preview composable renders this screen with a handler that ignores every action.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.view

import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.component.VideoOverlayItemSkeleton
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.component.VideoOverlayItem
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.component.VideoOverlayVideoDetails
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.component.VideoOverlayVideoPlayer
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.preview.VideoOverlayPreview
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.theme.LocalVideoOverlayColors

@DevicePreviews
@Composable
internal fun PreviewVideoOverlayContent() {
    VideoOverlayPreview {
        // Uses the state supplied by VideoOverlayPreview and discards every action.
        VideoOverlayContent(state = it, onAction = {})
    }
}

@Composable
internal fun VideoOverlayContent(
    state: VideoOverlayState,
    onAction: (VideoOverlayAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalVideoOverlayColors.current

    // Scrolling is turned off while skeleton placeholders are shown, so the user cannot scroll
    // through the ten fake rows.
    val isNotLoading =
        state.recommendationsState !is VideoOverlayState.RecommendationsState.LoadingState

    val coroutineScope = rememberCoroutineScope()
    // The remembered list state keeps the scroll position across recompositions, and the click
    // handler uses it to animate back to the top.
    val listState = rememberLazyListState()
    Column(
        modifier = modifier.background(colors.background),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        VideoOverlayVideoPlayer(
            state.playerState,
            onAction = onAction,
            modifier = Modifier.fillMaxWidth()
        )
        // With weight(1f, false) the list takes at most the height left under the player but may
        // stay shorter when it has few items.
        LazyColumn(
            modifier = Modifier
                .weight(1f, false)
                .fillMaxWidth(),
            state = listState,
            userScrollEnabled = isNotLoading
        ) {
            // The details are the first list item only when non-null, so they scroll together with
            // the recommendations.
            state.videoDetails?.let { videoDetailsState ->
                item {
                    VideoOverlayVideoDetails(
                        data = videoDetailsState,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
            // The error case adds no items, which leaves only the details, if present.
            when (val recommendationsState = state.recommendationsState) {
                is VideoOverlayState.RecommendationsState.LoadingState -> {
                    items(10) {
                        VideoOverlayItemSkeleton(
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
                is VideoOverlayState.RecommendationsState.ErrorState -> {
                }
                is VideoOverlayState.RecommendationsState.ContentState -> {
                    // The index counts positions within the recommendations only, not within the
                    // list, since a details item shifts the list positions by one.
                    itemsIndexed(recommendationsState.recommendations) { index, it ->
                        VideoOverlayItem(
                            recommendation = it,
                            onClick = {
                                coroutineScope.launch {
                                    // animateScrollToItem suspends, so it runs in a launched
                                    // coroutine while onAction is called at once without waiting
                                    // for it. Item 0 is the details when present, otherwise the
                                    // first recommendation.
                                    listState.animateScrollToItem(0)
                                }
                                onAction(
                                    VideoOverlayAction.RecommendationClick(
                                        index,
                                        it
                                    )
                                )
                            },
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }
    }
}
