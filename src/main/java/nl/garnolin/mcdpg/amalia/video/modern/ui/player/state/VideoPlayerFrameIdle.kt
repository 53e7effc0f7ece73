/*
 * Renders a video frame in its idle, not-yet-playing state. A cropped thumbnail fills the frame
 * and an idle play button is centred on top. An inner padded box overlays an auth-level icon at
 * the start edge and a duration badge at the bottom end. Tapping anywhere on the frame sends a
 * Play action, carrying the state's playable, to the caller's onAction. A preview composable shows
 * the frame inside VideoPreview with a sample playable.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.player.state

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.AmaliaVideoAuthIcon
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.VideoDuration
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.VideoPlayButton
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.previewVideoPlayable
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.VideoPlayerFrameAction
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.VideoPlayerFrameState
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoSkinType

@Composable
fun PreviewVideoIdleContainer(skinType: AmaliaVideoSkinType) {
    // The skin type is applied only to the copy passed to VideoPreview, while the idle state
    // receives previewVideoPlayable as it is.
    VideoPreview(previewVideoPlayable.copy(skinType = skinType)) {
        VideoPlayerFrameIdle(
            state = VideoPlayerFrameState.ContentState.IdleState(
                playable = previewVideoPlayable
            ),
            onAction = {}
        )
    }
}

@Composable
internal fun VideoPlayerFrameIdle(
    state: VideoPlayerFrameState.ContentState.IdleState,
    onAction: (VideoPlayerFrameAction) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .clickable {
                onAction(VideoPlayerFrameAction.Play(state.playable))
            }
            .semantics {
                // Groups the frame's children into one traversal group, so accessibility services
                // visit them together.
                isTraversalGroup = true
            }
    ) {
        AsyncImage(
            model = state.playable.imageUrl,
            contentDescription = state.playable.title,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        VideoPlayButton(
            state = AmaliaPlayButtonState.Idle,
            modifier = Modifier
                .align(Alignment.Center)
                .clearAndSetSemantics {}
        )

        // The 10dp padding keeps both overlays inset from the frame edges.
        Box(
            modifier = Modifier
                .padding(10.dp)
                .fillMaxSize()
        ) {
            AmaliaVideoAuthIcon(
                authLevel = state.playable.authLevel,
                modifier = Modifier.align(Alignment.CenterStart)
            )

            // A null or non-positive duration shows no badge; for example, 0 hides it and 95 shows
            // it.
            state.playable.duration?.takeIf { it > 0 }?.let { duration ->
                VideoDuration(
                    duration = duration,
                    modifier = Modifier.align(Alignment.BottomEnd)
                )
            }
        }
    }
}
