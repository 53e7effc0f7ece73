/*
 * Shows the end-of-playback frame: the playable's image fills the area, and a tinted overlay sits
 * on top holding a replay button and, when present, a grid of recommended videos. Both controls
 * only report taps through onAction as VideoPlayerFrameAction values; the caller decides what
 * replay or a recommendation click does. The preview renders the same frame with sample data.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.player.state

import coil.compose.AsyncImage
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.VideoRecommendationGrid
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.VideoReplayButton
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.VideoPlayerFrameAction
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.VideoPlayerFrameState
import nl.garnolin.mcdpg.amalia.video.modern.ui.theme.LocalVideoColors

@Preview
@Composable
fun PreviewVideoFrameCompleted() {
    VideoPreview {
        // Recommendations are null here, so the preview shows only the image, the overlay and the
        // replay button; the grid branch is skipped.
        VideoFrameCompleted(
            state = VideoPlayerFrameState.ContentState.CompletedState(
                playable = it,
                recommendations = null
            ),
            onAction = {}
        )
    }
}

@Composable
internal fun VideoFrameCompleted(
    state: VideoPlayerFrameState.ContentState.CompletedState,
    onAction: (VideoPlayerFrameAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalVideoColors.current

    // Box draws its children in order, so the overlay Column is painted over the image; the
    // caller's modifier sizes the frame and both children fill it.
    Box(modifier = modifier) {
        // Video preview background image
        AsyncImage(state.playable.imageUrl, null, Modifier.fillMaxSize())
        // Video preview background image overlay
        Column(
            modifier = Modifier
                .background(colors.overlay)
                .fillMaxSize()
                .padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The replay action carries the same playable this frame was built from, so the
            // handler knows which video to restart.
            VideoReplayButton(onClick = { onAction(VideoPlayerFrameAction.Replay(state.playable)) })
            // The grid is skipped if either recommendations or its productions is null; an empty
            // but non-null list still calls the grid.
            state.recommendations?.productions?.let { recommendations ->
                VideoRecommendationGrid(
                    recommendations = recommendations,
                    onRecommendationClick = { video ->
                        onAction(VideoPlayerFrameAction.RecommendationClick(video))
                    }
                )
            }
        }
    }
}
