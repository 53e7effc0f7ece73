package nl.garnolin.mcdpg.amalia.video.modern.ui.player.controller

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolumeDefault
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.controller.BaseVideoController
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.view.VideoPlayerView
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerInteraction
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState

/**
 * Internal controller class which provides default video controlling behavior.
 * This class is internal and should not be used by Amalia clients.
 */
internal class VideoPlayerControllerImpl(
    private val playable: AmaliaVideoPlayable,
    private val onEnterFullscreen: () -> Unit,
    context: Context,
    coroutineScope: CoroutineScope,
    onPlayerState: (AmaliaVideoPlayerState) -> Unit,
) : BaseVideoController(context, coroutineScope, onPlayerState, playable), VideoPlayerController {

    override fun bindView(view: VideoPlayerView) {
        // initPlayer hands back a player plus a flag: true means the player is new and must be
        // bound and started, false means an existing one is reused.
        val (player, shouldPlay) = initPlayer(playable)

        when (shouldPlay) {
            true -> {
                //A new player has been created and should be played
                player.bindPlayerView(view)
                // Muting comes before onPlay, so with autoMute the volume is already OFF when
                // playback is requested.
                handleAutoMute()
                onPlay()
            }

            false -> {
                //An existing player has been found. Rebind the player and apply the most recent player state
                player.rebindPlayerView(view)
                // onPlay is not called here. The reused player keeps its playback, and its current
                // state is pushed through updateState to the rebound view.
                updateState(player, player.state)
            }
        }
    }

    override fun onBackground() =
        onPause()

    override fun onDestroy() =
        destroy()

    /**
     * Live streams keep running off-screen and are only muted. On-demand content is paused
     * instead.
     */
    override fun onExitWindow() =
        if (playable.isLive) {
            setVolume(AmaliaPlayerVolumeDefault.OFF)
        } else {
            onPause()
        }

    override fun onFullscreenRequested(rotated: Boolean) {
        // The fullscreen callback runs first and always. The interaction calls below do nothing
        // while player is null.
        onEnterFullscreen.invoke()

        if (rotated) {
            player?.notifyInteraction(AmaliaVideoPlayerInteraction.RotateToFullscreen)
        } else {
            player?.notifyInteraction(AmaliaVideoPlayerInteraction.ClickToFullscreen)
        }
    }

    private fun handleAutoMute() {
        if (playable.playbackOptions.isMuted) {
            setVolume(AmaliaPlayerVolumeDefault.OFF)
        }
    }
}
