/*
 * Plays a looping or one-shot background video as a hero element, sized to a 16:9 box whose height
 * is the available maximum height. The entry composable picks a modern render frame or a legacy
 * VideoView from the feature set provided through composition. Both paths report playback through
 * onVideoPlaying, true when video starts or is ready, false on completion or other states. The
 * legacy path keeps the PlayerManager obtained from the view in composition state so that disposal
 * can detach the listener, release the player and report false.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.viewinterop.AndroidView
import kotlin.math.roundToInt

import nl.garnolin.mcdpg.amalia.destination.common.data.model.BackgroundVideo
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationFeature
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.LocalVideoDestinationFeatures
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.model.AmaliaVideoListener
import nl.garnolin.mcdpg.amalia.video.modern.ui.render.AmaliaVideoRenderFrame
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTrackingParameters
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGVideoPlaybackOptions
import nl.garnolin.mcdpg.amalia.video.ui.view.video.VideoView

@Composable
fun VideoHeroPlayer(
    video: BackgroundVideo,
    onVideoPlaying: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val features = LocalVideoDestinationFeatures.current

    val videoUrl = video.buildUrl() ?: ""

    BoxWithConstraints(
        modifier = modifier
    ) {
        // Width follows height at 16:9. For a maximum height of 900 px the width is 900 / 9 * 16 =
        // 1600 px.
        val heightPx = constraints.maxHeight
        // 16:9 video sized to the available height
        val videoSize = IntSize((heightPx / 9f * 16).roundToInt(), heightPx)

        // The unbounded width lets the wider video overflow the parent instead of being squeezed
        // to its width, and by default the content is centred horizontally.
        val finalModifier = Modifier
            .wrapContentHeight()
            .wrapContentWidth(unbounded = true)

        // The modern player is used only when MODERN_PLAYER is in the feature set; any other set
        // falls back to the legacy player.
        when {
            features.contains(MCDPGVideoDestinationFeature.MODERN_PLAYER) -> {
                VideoHeroModernPlayer(videoUrl, videoSize, onVideoPlaying, finalModifier)
            }
            else -> {
                VideoHeroLegacyPlayer(videoUrl, videoSize, onVideoPlaying, finalModifier)
            }
        }
    }
}

@Composable
private fun VideoHeroModernPlayer(
    videoUrl: String,
    videoSize: IntSize,
    onVideoPlaying: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifier.height takes Dp, so the pixel height is converted with the current density; only
    // the height is passed to the render frame.
    val videoHeightDp = with(LocalDensity.current) {
        videoSize.height.toDp()
    }
    // Keyed on the callback, so a new callback instance yields a new listener object.
    val listener = remember(onVideoPlaying) {
        object : AmaliaVideoListener {
            override fun onVideoStarted() {
                onVideoPlaying.invoke(true)
            }

            override fun onVideoCompleted() {
                onVideoPlaying.invoke(false)
            }
        }
    }

    Box(
        modifier = modifier
    ) {
        // Autoplays and loops, and tracks the playback as an autoplay start in destination overlay
        // mode.
        AmaliaVideoRenderFrame(
            videoIntent = AmaliaVideoIntent.UrlIntent(
                url = videoUrl,
                options = MCDPGVideoPlaybackOptions(
                    autoPlay = true,
                    loop = true,
                ),
                trackingParameters = AmaliaVideoTrackingParameters(
                    startingMethod = AmaliaVideoStartingMethod.AutoPlay,
                    playbackMode = AmaliaVideoPlayerPlaybackMode.DestinationOverlay,
                )
            ),
            modifier = Modifier.height(videoHeightDp),
            listener = listener
        )
    }
}

@Composable
private fun VideoHeroLegacyPlayer(
    videoUrl: String,
    videoSize: IntSize,
    onVideoPlaying: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Only Ready counts as playing; every other state maps to false. Each state change forwards a
    // value, so a repeated state repeats the callback.
    val stateListener = remember(onVideoPlaying) {
        object : DefaultStateListener {
            override fun onStateChanged(state: ContentState) {
                super.onStateChanged(state)

                val playing = when (state) {
                    is ContentState.Idle -> false
                    is ContentState.Ready -> true
                    is ContentState.Fetching,
                    is ContentState.Buffering,
                    is ContentState.Completed,
                    is ContentState.Error -> false
                }

                onVideoPlaying.invoke(playing)
            }
        }
    }
    // Keyed on the URL: a new URL builds a new source object, which the update block detects by
    // identity.
    val source = remember(videoUrl) {
        UrlMediaSource(videoUrl).apply {
            // The core generation's options know no loop: the background video plays once.
            playbackOptions = playbackOptions.copy(
                autoPlay = true,
            )
        }
    }
    // Holds the manager taken from the view in the factory, so that onDispose can reach it later.
    var playerManagerRef by remember {
        mutableStateOf<PlayerManager?>(null)
    }
    var appliedSource by remember { mutableStateOf<UrlMediaSource?>(null) }

    // Keyed on Unit, so this runs once when leaving composition: detach the listener first, then
    // release the player and clear the reference, then report not playing.
    DisposableEffect(Unit) {
        onDispose {
            playerManagerRef?.removeStateListener(stateListener)
            playerManagerRef?.release()
            playerManagerRef = null
            onVideoPlaying.invoke(false)
        }
    }

    AndroidView(
        factory = { context ->
            VideoView(context).apply {
                // Layout params are set in pixels from the computed size; the factory runs once
                // per view, so later size changes do not reach these params.
                layoutParams = FrameLayout.LayoutParams(videoSize.width, videoSize.height)
                setSource(source)
                appliedSource = source

                // The listener is attached to the manager read after the source is set, so state
                // changes of that manager reach onVideoPlaying.
                playerManagerRef = playerManager
                playerManagerRef?.addStateListener(stateListener)
            }
        },
        update = { videoView ->
            if (appliedSource !== source) {
                // Runs only when the remembered source was replaced, i.e. the URL changed;
                // recompositions with the same URL leave playback untouched.
                videoView.setSource(source)
                appliedSource = source
            }
        },
        modifier = modifier,
    )
}
