package nl.garnolin.mcdpg.amalia.video.player.tracking

import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState

/**
 * Builds the video tracking events from a player's state, under the parameter names the host's measurements read
 * (the CIM measurement: player_content_id, productionTitle, player_starting_method, player_livebroadcast, and the
 * position and duration in whole seconds).
 */
class VideoPlayerTrackingPropsFactory {

    fun create(name: String, state: AmaliaVideoPlayerState, extra: Map<String, Any?> = emptyMap()): MCDPGTrackingEvent {
        val playable = state.playable
        val progress = state.progress as? AmaliaProgress.Finite
        return MCDPGTrackingEvent(
            name = name,
            type = TYPE,
            origin = ORIGIN,
            parameters = mapOf(
                "player_content_id" to playable.mediaId,
                "productionTitle" to playable.title,
                "player_starting_method" to playable.trackingParameters.startingMethod.id,
                "playbackMode" to playable.trackingParameters.playbackMode.name,
                "player_livebroadcast" to playable.isLive.toString(),
                // an unknown time (a stream not yet read) counts as 0
                "player_position" to ((progress?.position ?: 0L).coerceAtLeast(0) / 1000).toString(),
                "player_duration" to ((progress?.duration ?: 0L).coerceAtLeast(0) / 1000).toString(),
                "volume" to state.configState.volume,
            ) + extra,
        )
    }

    companion object {
        const val TYPE = "video"
        const val ORIGIN = "amalia-video-player"
    }
}
