/*
 * Lends the player from BaseVideoController a full-screen view and detaches it again. bindView
 * fetches a player through initPlayer, hands it the view, folds the player's state into the
 * controller state and sets control visibility from whether it is playing. unbindView only has
 * something to detach after bindView has created a player, and onBackground pauses playback.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.fullscreen.controller

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.controller.BaseVideoController
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.controller.VideoControllerState
import nl.garnolin.mcdpg.amalia.video.modern.ui.fullscreen.view.VideoFullscreenView
import nl.garnolin.mcdpg.amalia.video.player.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState

/**
 * The implementation of [VideoFullscreenController].
 *
 * @param playable The [AmaliaVideoPlayable] to play.
 * @param context Context used for the player.
 * @param coroutineScope [CoroutineScope] for the controller scope.
 * @param onPlayerState Callback for the [AmaliaVideoPlayerState].
 */
@Suppress("ktlint:standard:function-naming")
internal class VideoFullscreenControllerImpl(
    private val playable: AmaliaVideoPlayable,
    context: Context,
    coroutineScope: CoroutineScope,
    onPlayerState: (AmaliaVideoPlayerState) -> Unit,
) : BaseVideoController(context, coroutineScope, onPlayerState, playable),
    VideoFullscreenController {

    override fun bindView(view: VideoFullscreenView) {
        // Only the first component of the result of initPlayer is used, and it becomes the
        // receiver of the block below.
        with(initPlayer(playable).first) {
            bindFullscreenView(view)
            // The qualified this is required, because inside with a bare state would resolve to
            // the player's own state.
            this@VideoFullscreenControllerImpl.state =
                VideoControllerState.update(this@VideoFullscreenControllerImpl.state, this, this.state)

            // A playing video gets its controls hidden, while a paused or stopped one shows them.
            if (this.isPlaying) {
                hideControls()
            } else {
                showControls()
            }
        }
    }

    override fun unbindView() {
        // If no player exists yet, the safe call makes this do nothing.
        player?.unbindFullscreenView()
    }

    override fun onBackground() {
        this.onPause()
    }
}
