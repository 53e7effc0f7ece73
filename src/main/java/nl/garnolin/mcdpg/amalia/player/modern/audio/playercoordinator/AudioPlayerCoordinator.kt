package nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioPlayerFactory

/** Hands out the player of an audio item; all of them play through the one shared audio player. */
class AudioPlayerCoordinator internal constructor(private val audioPlayerFactory: AudioPlayerFactory) {

    fun getPlayer(playable: AmaliaAudioPlayable): AmaliaAudioPlayer = audioPlayerFactory.create(playable)
}
