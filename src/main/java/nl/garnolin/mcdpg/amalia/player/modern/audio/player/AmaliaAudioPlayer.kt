package nl.garnolin.mcdpg.amalia.player.modern.audio.player

import kotlinx.coroutines.flow.StateFlow
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState

/**
 * A handle on the playback of one audio item through the shared audio player. Handles of the same
 * item share its state; dispose only lets go of this handle.
 */
interface AmaliaAudioPlayer {
    val playable: AmaliaAudioPlayable

    val stateFlow: StateFlow<AmaliaAudioPlayerState>

    fun play(startPosition: AmaliaAudioPlayerStartPosition)

    fun pause()

    fun stop()

    fun seek(positionMillis: Long)

    fun setPlaybackSpeed(speed: Float)

    fun setVolume(volume: Float)

    fun dispose()
}
