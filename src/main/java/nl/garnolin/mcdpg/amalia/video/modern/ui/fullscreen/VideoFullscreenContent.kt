/*
 * Shows a video in fullscreen with Compose, wrapping a classic Android view for the player
 * surface, ad controls and subtitles. A controller from rememberVideoFullscreenController owns
 * playback and exposes a state object. Each recomposition draws the overlays from that state:
 * controls, unmute button, clickout, loading overlay and track sheet. Every exit route funnels
 * into exitFullscreen: back press, rotation, either fullscreen button, or a failed bind. The
 * shared isExitingFullscreen flag is raised there first, so the lifecycle effect does not send the
 * player to the background while the screen is being left.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.fullscreen

import android.content.Context
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.navigationBarsPadding
import nl.garnolin.mcdpg.amalia.common.compose.animation.NullableAnimatedVisibility
import nl.garnolin.mcdpg.amalia.common.compose.device.RotatedEffect
import nl.garnolin.mcdpg.amalia.util.device.orientation.OrientationLocker
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.VideoClickOut
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.VideoContainer
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.VideoControls
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.VideoLifecycleEffect
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.VideoLoadingOverlay
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.VideoUnMuteButton
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.track.VideoTrackSheet
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.track.VideoTrackSheetState
import nl.garnolin.mcdpg.amalia.video.modern.ui.fullscreen.controller.VideoFullscreenController
import nl.garnolin.mcdpg.amalia.video.modern.ui.fullscreen.controller.rememberVideoFullscreenController
import nl.garnolin.mcdpg.amalia.video.modern.ui.fullscreen.view.VideoFullscreenView
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState

@Composable
internal fun VideoFullscreenContent(
    playable: AmaliaVideoPlayable,
    rotateToExit: Boolean,
    onExit: () -> Unit,
    onPlayerState: (AmaliaVideoPlayerState) -> Unit,
    modifier: Modifier = Modifier
) {
    // Android context for the controller; the AndroidView factory uses its own context parameter
    // instead.
    val context: Context = LocalContext.current
    // Remembered across recompositions and set only by exitFullscreen; read by the lifecycle
    // callback below.
    val isExitingFullscreen = remember { mutableStateOf(false) }
    // The wrapper lambda is remembered once, so the controller always receives the same function
    // object. It still forwards each state to the newest onPlayerState passed by the caller.
    val currentOnPlayerState by rememberUpdatedState(onPlayerState)

    val controller = rememberVideoFullscreenController(
        context = context,
        playable = playable,
        onPlayerState = remember { { state: AmaliaVideoPlayerState -> currentOnPlayerState(state) } }
    )

    // Only when rotateToExit is true is the RotatedEffect callback wired to leave fullscreen;
    // otherwise rotation has no exit effect here.
    if (rotateToExit) {
        RotatedEffect(lockOrientation = OrientationLocker.LockOrientation.Landscape) {
            exitFullscreen(controller, onExit, isExitingFullscreen)
        }
    }

    // Back presses are taken over entirely and routed through the same exit path as the on-screen
    // buttons.
    BackHandler {
        exitFullscreen(controller, onExit, isExitingFullscreen)
    }

    // Without this check, leaving fullscreen could also trigger controller.onBackground while the
    // view is being unbound.
    VideoLifecycleEffect(
        { if (!isExitingFullscreen.value) controller.onBackground() }
    )

    // Recreate the content when the controller changes
    key(controller) {
        // A tap anywhere on the container toggles the interface through the controller.
        VideoContainer(
            modifier = modifier.clickable { controller.toggleInterface() }.fillMaxSize(),
            content = {
                AndroidView(
                    factory = { context ->
                        VideoFullscreenView(context).apply {
                            // If bindView rejects the view with IllegalArgumentException,
                            // fullscreen is left at once. The ad controls below are still
                            // configured on the unbound view.
                            try {
                                controller.bindView(this)
                            } catch (e: IllegalArgumentException) {
                                // Leave fullscreen when the view can't be bound
                                exitFullscreen(controller, onExit, isExitingFullscreen)
                            }
                            // Ad controls show their fullscreen state, and their fullscreen button
                            // exits rather than entering.
                            adControls.setFullscreen(true)
                            adControls.setOnFullscreenClickListener {
                                exitFullscreen(controller, onExit, isExitingFullscreen)
                            }
                            adControls.setOnPlayPauseClickListener {
                                controller.togglePlay()
                            }
                            adControls.setOnVolumeClickListener {
                                controller.toggleVolume()
                            }
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { view ->
                        view.adControls.visibility = if (controller.state.isAdControlsVisible) View.VISIBLE else View.GONE
                        view.adControls.setPlayState(controller.state.playState)
                        view.adControls.setMuted(controller.state.isMuted)
                        view.subtitleView.setCues(controller.state.subtitleCues?.cues)
                    }
                )

                AnimatedVisibility(
                    visible = controller.state.isVideoControlsVisible,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Controls are told they are in fullscreen, so their fullscreen button leaves
                    // instead of entering.
                    VideoControls(
                        isFullscreen = true,
                        controller = controller,
                        onFullscreenClick = { exitFullscreen(controller, onExit, isExitingFullscreen) },
                        modifier = Modifier.fillMaxSize()
                    )
                }

                AnimatedVisibility(
                    visible = controller.state.isMuted,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(10.dp),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // This button appears only while muted, and taps the same toggleVolume as the
                    // ad controls.
                    VideoUnMuteButton(onClick = controller::toggleVolume)
                }

                NullableAnimatedVisibility(
                    value = if (controller.state.isControlsVisible) null else controller.state.clickout,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(10.dp),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) { clickout ->
                    VideoClickOut(
                        clickout = clickout,
                        onClick = controller::onClickOut
                    )
                }

                if (controller.state.isBuffering) {
                    // Buffering puts a full-size loading overlay over the content, listed last
                    // among the container's children.
                    VideoLoadingOverlay(Modifier.fillMaxSize())
                }
            }
        )

        // The track sheet sits outside VideoContainer but inside the key block, and renders only
        // for the Visible state; any other state draws nothing.
        when (val state = controller.state.trackSheetState) {
            is VideoTrackSheetState.Visible -> VideoTrackSheet(
                controller = controller,
                state = state,
                modifier = Modifier.navigationBarsPadding()
            )
            else -> Unit
        }
    }
}

/**
 * Shared by every exit route, and nothing stops it from running more than once.
 */
private fun exitFullscreen(
    controller: VideoFullscreenController,
    onExit: () -> Unit,
    isExitingFullscreen: MutableState<Boolean>
) {
    // Raised before unbinding, so any lifecycle callback during teardown sees the flag and skips
    // onBackground.
    isExitingFullscreen.value = true
    // The view is detached from the controller before the caller is told to leave fullscreen.
    controller.unbindView()
    onExit()
}
