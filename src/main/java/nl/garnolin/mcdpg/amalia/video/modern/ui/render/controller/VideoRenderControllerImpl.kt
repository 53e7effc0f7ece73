/*
 * Drives one video player for a render view. attach gets a player for the playable from the
 * coordinator, binds it to the view, mutes it and starts playback, while a coroutine forwards each
 * player state to onPlayerState. A completed or released state triggers onDestroy, which cancels
 * that coroutine, disposes the player and clears the field. onBackground only pauses. Both
 * onBackground and onDestroy act on the nullable player, so they do nothing with it before attach
 * has run.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.render.controller

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolumeDefault
import nl.garnolin.mcdpg.amalia.video.modern.ui.render.view.VideoRenderView
import nl.garnolin.mcdpg.amalia.video.player.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.video.player.coordinator.MCDPGVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState

internal class VideoRenderControllerImpl(
  private val playable: AmaliaVideoPlayable,
  private val coroutineScope: CoroutineScope,
  val onPlayerState: (AmaliaVideoPlayerState) -> Unit
) : VideoRenderController {
  private var player: AmaliaVideoPlayer? = null
  private var playerJob: Job? = null

  private fun getPlayer(playable: AmaliaVideoPlayable, view: VideoRenderView): AmaliaVideoPlayer {
    val player = MCDPGVideoPlayerCoordinator.getPlayer(playable)
    player.bindPlayerView(view)
    playerJob = coroutineScope.launch {
      player
        .stateFlow
        .collect { state: AmaliaVideoPlayerState ->
          // A finished or released player is torn down before the state is forwarded
          if (state.playbackState is AmaliaVideoPlayerPlaybackState.Content.Completed || state.playbackState is AmaliaVideoPlayerPlaybackState.Inactive.Released) {
            // Cancelling its own job here does not stop the running lambda, so this final state
            // still reaches onPlayerState below.
            onDestroy()
          }
          onPlayerState(state)
        }
    }
    return player
  }

  override fun attach(view: VideoRenderView) {
    player = getPlayer(playable, view)
    player?.setVolume(AmaliaPlayerVolumeDefault.OFF)
    player?.play()
  }

  override fun onBackground() {
    player?.pause()
  }

  override fun onDestroy() {
    playerJob?.cancel()
    player?.dispose()
    player = null
  }
}
