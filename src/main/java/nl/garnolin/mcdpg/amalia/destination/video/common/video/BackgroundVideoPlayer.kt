/*
 * Plays a muted, auto-starting video from a URL inside a centered box whose height is given and
 * whose width follows a 16:9 ratio. A remembered state listener maps each content state of the
 * player to whether the placeholder image should show, hiding it only while the video is Ready.
 * The view factory captures the player manager and attaches the listener. On leaving composition
 * the listener is removed, the player is released and the image is shown again.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.video

import android.widget.FrameLayout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView

import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.video.ui.view.video.VideoView

@Composable
fun BackgroundVideoPlayer(
    url: String,
    videoHeightDp: Dp,
    onImageVisibilityChanged: (visible: Boolean) -> Unit
) {
    // Remembered without keys, so the instance added in the factory is the same one passed to
    // removeStateListener on dispose.
    val stateListener = remember {
        object : DefaultStateListener {
            override fun onStateChanged(state: ContentState) {
                super.onStateChanged(state)

                // The image stays visible until the video is ready to play
                onImageVisibilityChanged(
                    when (state) {
                        is ContentState.Buffering -> true
                        is ContentState.Ready -> false
                        is ContentState.Completed -> true
                        is ContentState.Error -> true
                        is ContentState.Fetching -> true
                        is ContentState.Idle -> true
                    }
                )
            }
        }
    }
    // Keyed on url, so a new url gives a new source object, which the update block detects by
    // reference and applies to the existing view.
    val mediaSource = remember(url) {
        UrlMediaSource(source = url).also { mediaSource ->
            mediaSource.playbackOptions.autoPlay = true
            mediaSource.playbackOptions.autoMute = true
        }
    }
    // Held in remembered state so values assigned inside the factory are visible to the dispose
    // block and to later updates.
    var playerManagerRef by remember { mutableStateOf<PlayerManager?>(null) }
    var appliedSource by remember { mutableStateOf<UrlMediaSource?>(null) }

    // The Unit key means this disposes only when the composable leaves composition, not when the
    // url changes.
    DisposableEffect(Unit) {
        onDispose {
            playerManagerRef?.removeStateListener(stateListener)
            playerManagerRef?.release()
            playerManagerRef = null
            onImageVisibilityChanged(true)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth()
    ) {
        val videoHeightPx = with(LocalDensity.current) { videoHeightDp.toPx() }
        // 16:9 aspect ratio
        val videoWidthPx = 16 * (videoHeightPx / 9f)
        AndroidView(
            modifier = Modifier
                .wrapContentWidth(unbounded = true)
                .wrapContentHeight()
                .align(Alignment.Center),
            factory = { context ->
                VideoView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        videoWidthPx.toInt(),
                        videoHeightPx.toInt()
                    )
                    setSource(mediaSource)
                    appliedSource = mediaSource
                    playerManagerRef = playerManager
                    // The listener is attached only here, to the manager read when the view is
                    // first created.
                    playerManagerRef?.addStateListener(stateListener)
                }
            },
            update = { videoView ->
                if (appliedSource !== mediaSource) {
                    videoView.setSource(mediaSource)
                    appliedSource = mediaSource
                }
            }
        )
    }
}
