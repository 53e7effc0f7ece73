/*
 * The events VideoPlayerStateMachine.onAction passes to the reducer, one kind for each way the
 * state can change.
 */
package nl.garnolin.mcdpg.amalia.video.player.model

import androidx.media3.common.PlaybackException
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlaybackSpeed
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaVolume

/** What happened to a video player; the state reducer turns each into a new state. */
sealed interface AmaliaVideoPlayerStateAction {
    /** A media3 Player.STATE_* value with the player's isPlaying. */
    data class PlayerStateChange(val playbackState: Int, val isPlaying: Boolean) : AmaliaVideoPlayerStateAction

    /**
     * The reducer reports it to the monitor and shows a content error.
     */
    data class PlayerError(val error: PlaybackException) : AmaliaVideoPlayerStateAction

    /**
     * With isLive the other values are ignored and progress becomes infinite.
     */
    data class Progress(val position: Long, val duration: Long, val bufferedFraction: Float, val isLive: Boolean) :
        AmaliaVideoPlayerStateAction

    /**
     * Moves the position of finite progress only.
     */
    data class Seek(val position: Long) : AmaliaVideoPlayerStateAction

    data class SetVolume(val volume: AmaliaVolume) : AmaliaVideoPlayerStateAction

    data class SetPlaybackSpeed(val speed: AmaliaPlaybackSpeed) : AmaliaVideoPlayerStateAction

    data class SubtitleCuesChanged(val cues: AmaliaSubtitleCues) : AmaliaVideoPlayerStateAction

    /**
     * Pauses the ad while an ad is shown, otherwise the content.
     */
    data object Pause : AmaliaVideoPlayerStateAction

    data object AdStarted : AmaliaVideoPlayerStateAction

    data object AdPaused : AmaliaVideoPlayerStateAction

    /**
     * Resumes content as buffering, but only if an ad was playing or paused.
     */
    data object AdEnded : AmaliaVideoPlayerStateAction

    data object Release : AmaliaVideoPlayerStateAction
}
