package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress

/** Everything an audio player reports about the item [mediaId]. */
data class AmaliaAudioPlayerState(
    val mediaId: String,
    val playbackState: AmaliaAudioPlayerPlaybackState = AmaliaAudioPlayerPlaybackState.Inactive.Unstarted(),
    val progress: AmaliaProgress? = null,
    val playbackSpeed: Float = 1f,
    val volume: Float = 1f,
    val startPosition: AmaliaAudioPlayerStartPosition = AmaliaAudioPlayerStartPosition.Resume,
)
