package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable

/** Creates the state machine of an audio item. */
class AmaliaAudioPlayerStateMachineFactory {
    fun create(playable: AmaliaAudioPlayable) = AmaliaAudioPlayerStateMachine(playable)
}
