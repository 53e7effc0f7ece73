package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model

import androidx.media3.common.PlaybackException

/** What happened to an audio player; the state machine turns each into a new state. */
sealed interface AmaliaAudioPlayerStateAction {
    /** A media3 Player.STATE_* value with the player's isPlaying. */
    data class PlayerStateChange(val playbackState: Int, val isPlaying: Boolean) : AmaliaAudioPlayerStateAction

    data class PlayerError(val error: PlaybackException) : AmaliaAudioPlayerStateAction

    data class Progress(val position: Long, val duration: Long, val isLive: Boolean) : AmaliaAudioPlayerStateAction

    data class Seek(val positionMillis: Long) : AmaliaAudioPlayerStateAction

    data class SetPlaybackSpeed(val speed: Float) : AmaliaAudioPlayerStateAction

    data class SetVolume(val volume: Float) : AmaliaAudioPlayerStateAction

    data object Pause : AmaliaAudioPlayerStateAction

    data object Stop : AmaliaAudioPlayerStateAction
}
