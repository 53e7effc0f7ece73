/*
 * Sends one init tracking event for each onInitPlayer call, carrying the item's id, its audio type
 * and its tracking parameters. Nothing is deduplicated, so every call sends another event, and the
 * Factory binds the dispatcher.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver

import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent

/** Reports the set-up of an audio item's player, once its media is resolved, to the host's tracking observers. */
class AmaliaAudioPlayerModernResolverTrackingReducer(
    private val id: String,
    private val parameters: AmaliaAudioTrackingParameters,
    private val audioType: PlaybackType.Audio,
    private val dispatcher: MCDPGTrackingDispatcher,
) {

    fun onInitPlayer() {
        // Enum values are sent by name, for example the starting method AutoPlayNext as
        // "AutoPlayNext".
        val properties = mapOf(
            "media_id" to id,
            "audio_type" to audioType.name,
            "session_id" to parameters.sessionId,
            "starting_method" to parameters.startingMethod.name,
            "playback_mode" to parameters.playerPlaybackMode.name,
        )
        dispatcher.dispatch(MCDPGTrackingEvent("audio_player_resolver", "Player", "init", properties))
    }

    class Factory(private val dispatcher: MCDPGTrackingDispatcher) {
        /**
         * Binds the shared dispatcher, so callers pass only the item's values.
         */
        fun create(id: String, amaliaAudioTrackingParameters: AmaliaAudioTrackingParameters, audioType: PlaybackType.Audio) =
            AmaliaAudioPlayerModernResolverTrackingReducer(id, amaliaAudioTrackingParameters, audioType, dispatcher)
    }
}
