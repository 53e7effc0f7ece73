/*
 * Declares the contract of a player bound to one playable. The player exposes its current state
 * and a flow of states, takes inline and full-screen views, and accepts playback, volume, speed
 * and track commands until it is disposed. MCDPGVideoPlayerCoordinator keeps these players by
 * playableId and reads isPlaying to pause the others.
 */
package nl.garnolin.mcdpg.amalia.video.player

import kotlinx.coroutines.flow.SharedFlow
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlaybackSpeed
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaVolume
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerInteraction
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTracks
import nl.garnolin.mcdpg.amalia.video.player.view.AmaliaVideoFullscreenViewProvider
import nl.garnolin.mcdpg.amalia.video.player.view.AmaliaVideoPlayerViewProvider

/** The player of one [playable]; bind a view before playing. */
interface AmaliaVideoPlayer {
    val playable: AmaliaVideoPlayable
    /**
     * The coordinator keys its map and finds players by this id.
     */
    val playableId: String
    val state: AmaliaVideoPlayerState
    val stateFlow: SharedFlow<AmaliaVideoPlayerState>
    val tracks: AmaliaVideoTracks
    /**
     * The coordinated play callback reads this to choose which other players to pause.
     */
    val isPlaying: Boolean

    fun bindPlayerView(viewProvider: AmaliaVideoPlayerViewProvider)

    fun rebindPlayerView(viewProvider: AmaliaVideoPlayerViewProvider)

    /**
     * VideoFullscreenView supplies the surface, ad container and size updates through this
     * provider.
     */
    fun bindFullscreenView(viewProvider: AmaliaVideoFullscreenViewProvider)

    fun unbindFullscreenView()

    fun play()

    fun pause()

    fun seek(position: Long)

    fun seekStop()

    fun setVolume(volume: AmaliaVolume)

    fun setPlaybackSpeed(speed: AmaliaPlaybackSpeed)

    fun selectTrack(track: AmaliaVideoTrack)

    fun selectAdaptiveQuality()

    fun disableSubtitleTrack()

    fun notifyInteraction(interaction: AmaliaVideoPlayerInteraction)

    /**
     * MCDPGVideoPlayerCoordinator.disposePlayer calls this. The coordinator drops its entry only
     * when the onRelease callback passed at creation runs.
     */
    fun dispose()
}
