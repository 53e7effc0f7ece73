package nl.garnolin.mcdpg.amalia.video.player.tracking

import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState

/** Builds the video tracking events from a player's state. */
class VideoPlayerTrackingPropsFactory {

    fun create(name: String, state: AmaliaVideoPlayerState, extra: Map<String, Any?> = emptyMap()): MCDPGTrackingEvent {
        val playable = state.playable
        val progress = state.progress as? AmaliaProgress.Finite
        return MCDPGTrackingEvent(
            name = name,
            type = TYPE,
            origin = ORIGIN,
            parameters = mapOf(
                "mediaId" to playable.mediaId,
                "title" to playable.title,
                "startingMethod" to playable.trackingParameters.startingMethod.name,
                "playbackMode" to playable.trackingParameters.playbackMode.name,
                "isLive" to playable.isLive,
                "position" to progress?.position,
                "duration" to progress?.duration,
                "volume" to state.configState.volume,
            ) + extra,
        )
    }

    companion object {
        const val TYPE = "video"
        const val ORIGIN = "amalia-video-player"
    }
}
