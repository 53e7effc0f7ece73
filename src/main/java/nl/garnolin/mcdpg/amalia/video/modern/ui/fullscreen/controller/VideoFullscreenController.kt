package nl.garnolin.mcdpg.amalia.video.modern.ui.fullscreen.controller

import nl.garnolin.mcdpg.amalia.video.modern.ui.common.controller.VideoController
import nl.garnolin.mcdpg.amalia.video.modern.ui.fullscreen.view.VideoFullscreenView
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState

/**
 * Remembering instance for [VideoFullscreenControllerImpl].
 *
 * @param context Context used for the player.
 * @param playable The [AmaliaVideoPlayable] to play.
 * @param onPlayerState Callback for the [AmaliaVideoPlayerState].
 * @param scope [CoroutineScope] for the controller scope.
 * @return [VideoFullscreenController] having the same life cycle of the call.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
public fun rememberVideoFullscreenController(
    context: Context,
    playable: AmaliaVideoPlayable,
    onPlayerState: (AmaliaVideoPlayerState) -> Unit,
    scope: CoroutineScope = rememberCoroutineScope(),
): VideoFullscreenController =
    remember(
        playable,
        context,
        scope,
        onPlayerState,
    ) {
        // A new controller is built whenever playable, context, scope or onPlayerState changes.
        // Passing a new lambda instance for onPlayerState also builds a new controller.
        VideoFullscreenControllerImpl(
            playable = playable,
            context = context,
            coroutineScope = scope,
            onPlayerState = onPlayerState,
        )
    }

/** The controller of the full-screen video: it lends the player the full-screen view. */
public interface VideoFullscreenController : VideoController {
    public fun bindView(view: VideoFullscreenView)

    public fun unbindView()

    public fun onBackground()
}
