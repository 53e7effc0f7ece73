/*
 * Renders the inline player for content that is already playing. A controller remembered for the
 * playable owns playback and interface state. The frame binds a VideoPlayerView to that
 * controller, copies its state into the ad controls and subtitle view on every update, and stacks
 * Compose overlays above the view. Fullscreen opens VideoFullscreenActivity for a result. A local
 * flag is set before the launch and cleared on return, so the stop callback does not background
 * the player during that hand-off.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.player.state

import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.common.compose.animation.NullableAnimatedVisibility
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.common.compose.device.RotatedEffect
import nl.garnolin.mcdpg.amalia.common.compose.modifier.onWindowVisibilityChange
import nl.garnolin.mcdpg.amalia.util.device.orientation.OrientationLocker
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.VideoClickOut
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.VideoControls
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.VideoLifecycleEffect
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.VideoLoadingOverlay
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.VideoUnMuteButton
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.track.VideoTrackSheet
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.track.VideoTrackSheetState
import nl.garnolin.mcdpg.amalia.video.modern.ui.fullscreen.VideoFullscreenActivity
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.AmaliaVideoPlayerFrameConfig
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.VideoPlayerFrameState
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.controller.rememberVideoPlayerController
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.view.VideoPlayerView
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState

@Composable
internal fun VideoPlayerFramePlaying(
    state: VideoPlayerFrameState.ContentState.PlayingState,
    config: AmaliaVideoPlayerFrameConfig,
    onPlayerState: (AmaliaVideoPlayerState) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val info = LocalAmaliaDeviceInfo.current

    // True from launching the fullscreen activity until its result arrives; the onStop handler
    // reads it.
    var isEnteringFullscreen by remember { mutableStateOf(false) }

    // The wrapper passed as onPlayerState is remembered once, yet always forwards to the newest
    // callback the caller supplied through this updated state.
    val currentOnPlayerState by rememberUpdatedState(onPlayerState)

    // Clears the flag for any result code, including a cancelled or back-pressed fullscreen
    // activity.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        isEnteringFullscreen = false
    }

    val controller =
        rememberVideoPlayerController(
            context,
            state.playable,
            onEnterFullscreen = {
                isEnteringFullscreen = true
                launcher.launch(VideoFullscreenActivity.newIntent(context, config.rotateToFullscreen, state.playable))
            },
            onPlayerState = remember { { playerState: AmaliaVideoPlayerState -> currentOnPlayerState(playerState) } }
        )

    // Rotation-driven fullscreen applies only on non-tablet devices with rotateToFullscreen
    // enabled. The effect restarts when the playable or config changes.
    if (!info.isTablet && config.rotateToFullscreen) {
        RotatedEffect(
            keys = *arrayOf(state.playable, config),
            lockOrientation = OrientationLocker.LockOrientation.Portrait
        ) {
            controller.onFullscreenRequested(true)
        }
    }

    // Launching the fullscreen activity stops this screen, so without this guard playback would be
    // sent to the background exactly when it should continue fullscreen.
    VideoLifecycleEffect(
        onStop = {
            if (!isEnteringFullscreen) {
                controller.onBackground()
            }
        },
        onDestroy = controller::onDestroy
    )

    // Keying on the controller discards and rebuilds this subtree if a different controller
    // instance is returned. The AndroidView factory then runs again and binds the new controller
    // instead of leaving the view bound to the old one.
    key(controller) {
        Box(
            modifier = modifier.clickable { controller.toggleInterface() },
            contentAlignment = Alignment.Center
        ) {
            // Leaving the window is reported to the controller whenever window visibility changes.
            val windowModifier = Modifier
                .fillMaxSize()
                .onWindowVisibilityChange { controller.onExitWindow() }

            AndroidView(
                modifier = windowModifier,
                factory = {
                    VideoPlayerView(it).apply {
                        // The factory runs once per key, so binding and listener wiring happen
                        // once. The ad controls start in non-fullscreen mode because this is the
                        // inline frame.
                        with(controller) { bindView(this@apply) }

                        adControls.setFullscreen(false)
                        adControls.setOnFullscreenClickListener { controller.onFullscreenRequested() }
                        adControls.setOnPlayPauseClickListener { controller.togglePlay() }
                        adControls.setOnVolumeClickListener { controller.toggleVolume() }
                    }
                },
                update = { view ->
                    with(view) {
                        // The update block reruns when controller state read here changes. GONE
                        // rather than INVISIBLE lets the hidden ad controls take no layout space.
                        adControls.visibility = if (controller.state.isAdControlsVisible) View.VISIBLE else View.GONE
                        adControls.setPlayState(controller.state.playState)
                        adControls.setMuted(controller.state.isMuted)

                        // A null subtitleCues becomes a null cue list through the safe call.
                        subtitleView.setCues(controller.state.subtitleCues?.cues)
                    }
                }
            )

            // Fades the video controls in and out with controller state rather than removing them
            // abruptly.
            AnimatedVisibility(
                visible = controller.state.isVideoControlsVisible,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                VideoControls(
                    isFullscreen = false,
                    controller = controller,
                    onFullscreenClick = { controller.onFullscreenRequested() },
                    modifier = Modifier.fillMaxSize()
                )
            }

            // The unmute button is shown centred over the video only while muted.
            AnimatedVisibility(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(10.dp),
                visible = controller.state.isMuted,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                VideoUnMuteButton(onClick = controller::toggleVolume)
            }

            // The clickout appears only while the controls are hidden. takeIf yields null
            // otherwise, and the null value hides it.
            NullableAnimatedVisibility(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(10.dp),
                value = controller.state.clickout.takeIf { !controller.state.isControlsVisible },
                enter = fadeIn(),
                exit = fadeOut()
            ) { clickout ->
                VideoClickOut(
                    clickout = clickout,
                    onClick = controller::onClickOut
                )
            }

            // Declared last in the Box, the buffering overlay draws above the view and all other
            // overlays.
            if (controller.state.isBuffering) {
                VideoLoadingOverlay(Modifier.fillMaxSize())
            }
        }

        // The track sheet sits outside the clickable Box, so taps on it do not toggle the
        // interface. It renders only in the Visible state; every other state shows nothing.
        when (val sheet = controller.state.trackSheetState) {
            is VideoTrackSheetState.Visible -> VideoTrackSheet(controller = controller, state = sheet, modifier = Modifier.navigationBarsPadding())
            else -> {}
        }
    }
}
