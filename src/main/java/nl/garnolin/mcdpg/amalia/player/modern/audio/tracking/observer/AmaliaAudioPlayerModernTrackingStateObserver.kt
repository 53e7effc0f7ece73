/*
 * Turns state changes into tracking events named after the playback state's class, and dispatches
 * only when that name differs from the previous one.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.observer

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent

/** Reports each new playback state of an audio item to the host's tracking observers. */
class AmaliaAudioPlayerModernTrackingStateObserver(
    private val playable: AmaliaAudioPlayable,
    private val dispatcher: MCDPGTrackingDispatcher,
) : AmaliaAudioPlayerStateListener {

    private var lastPlaybackState: String? = null

    override fun onStateChange(state: AmaliaAudioPlayerState) {
        // A class with no simple name, such as an anonymous one, is skipped without tracking.
        val playbackState = state.playbackState::class.simpleName ?: return
        // Names, not instances, are compared, so two different Stopped instances in a row give one
        // event, and a change to progress alone gives none.
        if (playbackState == lastPlaybackState) return
        lastPlaybackState = playbackState
        val properties = mutableMapOf("media_id" to playable.mediaId, "playback_state" to playbackState)
        // The session, starting method and playback mode are added only when the item carries
        // tracking parameters.
        playable.trackingParameters?.let {
            properties["session_id"] = it.sessionId
            properties["starting_method"] = it.startingMethod.name
            properties["playback_mode"] = it.playerPlaybackMode.name
        }
        dispatcher.dispatch(MCDPGTrackingEvent("audio_player_state", "Player", playbackState, properties))
    }

    class Factory(private val dispatcher: MCDPGTrackingDispatcher) {
        fun create(playable: AmaliaAudioPlayable) = AmaliaAudioPlayerModernTrackingStateObserver(playable, dispatcher)
    }
}
