package nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control

import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent

/** Reports a control of an audio player the user used to the host's tracking observers. */
class AmaliaAudioPlayerModernControlTracking(private val dispatcher: MCDPGTrackingDispatcher) {

    fun notifyControlClicked(playable: AmaliaAudioPlayable?, control: Control) {
        dispatcher.dispatch(
            MCDPGTrackingEvent("audio_control", "Interaction", control.name, listOfNotNull(playable?.let { "media_id" to it.mediaId }).toMap()),
        )
    }
}
