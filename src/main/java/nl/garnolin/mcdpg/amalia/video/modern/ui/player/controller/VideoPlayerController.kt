package nl.garnolin.mcdpg.amalia.video.modern.ui.player.controller

import nl.garnolin.mcdpg.amalia.video.modern.ui.common.controller.VideoController
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.view.VideoPlayerView
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState

/**
 * Remembers a [VideoPlayerController] for the given playable; it is recreated when
 * the playable, context, scope or state callback changes.
 */
@Composable
fun rememberVideoPlayerController(
    context: Context,
    playable: AmaliaVideoPlayable,
    onEnterFullscreen: () -> Unit,
    onPlayerState: (AmaliaVideoPlayerState) -> Unit,
    scope: CoroutineScope = rememberCoroutineScope(),
): VideoPlayerController =
    remember(playable, context, scope, onPlayerState) {
        // onEnterFullscreen is not a remember key, so a new lambda passed on recomposition does
        // not reach the controller; it keeps the lambda captured when it was built.
        VideoPlayerControllerImpl(
            playable = playable,
            onEnterFullscreen = onEnterFullscreen,
            context = context,
            coroutineScope = scope,
            onPlayerState = onPlayerState,
        )
    }

/** The controller of an inline video frame: it binds the frame's view and follows its lifecycle. */
interface VideoPlayerController : VideoController {
    fun bindView(view: VideoPlayerView)

    fun onBackground()

    fun onDestroy()

    fun onExitWindow()

    fun onFullscreenRequested(rotated: Boolean = false)
}
