package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine

import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState

/** Told of every state an audio player's state machine moves to. */
fun interface AmaliaAudioPlayerStateListener {
    fun onStateChange(state: AmaliaAudioPlayerState)
}
