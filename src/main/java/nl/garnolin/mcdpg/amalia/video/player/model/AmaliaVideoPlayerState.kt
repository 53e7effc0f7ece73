/*
 * The snapshot the state machine holds and hands to its listeners; the reducer makes each new one
 * by copying the last.
 */
package nl.garnolin.mcdpg.amalia.video.player.model

import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress

/** Everything a video player reports about its [playable]. */
data class AmaliaVideoPlayerState(
    val playable: AmaliaVideoPlayable,
    val playbackState: AmaliaVideoPlayerPlaybackState,
    val configState: AmaliaVideoPlayerConfigState,
    val progress: AmaliaProgress? = null,
    val subtitleCues: AmaliaSubtitleCues? = null,
) {
    companion object {
        /**
         * Starts Idle with no progress or cues, at speed 1, and muted (volume 0) when the playback
         * options say so.
         */
        fun default(playable: AmaliaVideoPlayable) = AmaliaVideoPlayerState(
            playable = playable,
            playbackState = AmaliaVideoPlayerPlaybackState.Inactive.Idle,
            configState = AmaliaVideoPlayerConfigState(volume = if (playable.playbackOptions.isMuted) 0f else 1f),
        )
    }
}
