package nl.garnolin.mcdpg.amalia.video.player.model

import java.io.Serializable

/** How a video was started and where it plays, for the player's tracking. */
data class AmaliaVideoTrackingParameters(
    val startingMethod: AmaliaVideoStartingMethod = AmaliaVideoStartingMethod.ClickToPlay,
    val playbackMode: AmaliaVideoPlayerPlaybackMode = AmaliaVideoPlayerPlaybackMode.NativeEmbedded,
    @Transient val adProperties: MCDPGAdTrackingProperties? = null,
) : Serializable {
    /** The parameters of the next video played in the same place, started by the given method. */
    fun copyNextPlay(startingMethod: AmaliaVideoStartingMethod) = copy(startingMethod = startingMethod)

    class Builder {
        private var startingMethod = AmaliaVideoStartingMethod.ClickToPlay
        private var playbackMode = AmaliaVideoPlayerPlaybackMode.NativeEmbedded

        fun startingMethod(value: AmaliaVideoStartingMethod) = apply { startingMethod = value }

        fun playbackMode(value: AmaliaVideoPlayerPlaybackMode) = apply { playbackMode = value }

        fun build() = AmaliaVideoTrackingParameters(startingMethod, playbackMode)
    }
}
