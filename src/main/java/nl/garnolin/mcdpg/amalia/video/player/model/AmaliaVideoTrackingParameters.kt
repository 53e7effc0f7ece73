package nl.garnolin.mcdpg.amalia.video.player.model

import java.io.Serializable

/** How a video was started and where it plays, for the player's tracking. */
data class AmaliaVideoTrackingParameters(
    val startingMethod: AmaliaVideoStartingMethod = AmaliaVideoStartingMethod.ClickToPlay,
    val playbackMode: AmaliaVideoPlayerPlaybackMode = AmaliaVideoPlayerPlaybackMode.NativeEmbedded,
) : Serializable {
    class Builder {
        private var startingMethod = AmaliaVideoStartingMethod.ClickToPlay
        private var playbackMode = AmaliaVideoPlayerPlaybackMode.NativeEmbedded

        fun startingMethod(value: AmaliaVideoStartingMethod) = apply { startingMethod = value }

        fun playbackMode(value: AmaliaVideoPlayerPlaybackMode) = apply { playbackMode = value }

        fun build() = AmaliaVideoTrackingParameters(startingMethod, playbackMode)
    }
}
