package nl.garnolin.mcdpg.amalia.video.modern.data.intent

import java.io.Serializable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTrackingParameters
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGVideoPlaybackOptions

/** What a video frame is asked to play; frames and players of the same [key] are shared. */
sealed class AmaliaVideoIntent : Serializable {
    abstract val key: String
    abstract val options: MCDPGVideoPlaybackOptions
    abstract val trackingParameters: AmaliaVideoTrackingParameters

    /** A production shown inline in an article. */
    data class EmbedIntent(
        val productionId: String,
        override val options: MCDPGVideoPlaybackOptions,
        override val trackingParameters: AmaliaVideoTrackingParameters,
    ) : AmaliaVideoIntent() {
        override val key: String get() = "embed:$productionId"
    }

    /** A production shown in an overlay. */
    data class ProductionIdIntent(
        val productionId: String,
        override val options: MCDPGVideoPlaybackOptions,
        override val trackingParameters: AmaliaVideoTrackingParameters,
    ) : AmaliaVideoIntent() {
        override val key: String get() = "production:$productionId"
    }

    /** A stream played from its URL alone. */
    data class UrlIntent(
        val url: String,
        override val options: MCDPGVideoPlaybackOptions,
        override val trackingParameters: AmaliaVideoTrackingParameters,
    ) : AmaliaVideoIntent() {
        override val key: String get() = "url:$url"
    }

    /** A production of a playlist, shown in the destination's overlay. */
    data class ProductionIntent(
        val playlistItem: String,
        val playbackOptions: MCDPGVideoPlaybackOptions,
        override val trackingParameters: AmaliaVideoTrackingParameters,
    ) : AmaliaVideoIntent() {
        override val options: MCDPGVideoPlaybackOptions get() = playbackOptions
        override val key: String get() = "production:$playlistItem"
    }
}
