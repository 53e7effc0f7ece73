/*
 * Computes each next player state from the current one and an action, for VideoPlayerStateMachine,
 * which drops results equal to the old state. Released is final: every action after it returns the
 * state unchanged. Playback reports from media3 are mapped through toPlaybackState but ignored
 * while an ad is shown, so only the ad actions move the state into and out of an ad. The one side
 * effect is sending a playback error to the monitor.
 */
package nl.garnolin.mcdpg.amalia.video.player.state

import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerStateAction

/** Turns a video player's state and an action into its next state; playback errors go to the monitor. */
class VideoPlayerStateReducer(private val monitor: Monitor) {

    fun reduce(state: AmaliaVideoPlayerState, action: AmaliaVideoPlayerStateAction): AmaliaVideoPlayerState {
        val playback = state.playbackState
        // A released player stays released, and an ad keeps its state until it ends.
        if (playback is AmaliaVideoPlayerPlaybackState.Inactive.Released) return state
        return when (action) {
            is AmaliaVideoPlayerStateAction.PlayerStateChange ->
                if (playback is AmaliaVideoPlayerPlaybackState.Ad) state else state.copy(playbackState = action.toPlaybackState(playback))
            is AmaliaVideoPlayerStateAction.PlayerError -> {
                // Built from the media3 error's code name and the video playback error code.
                val exception = AmaliaException(action.error.errorCodeName, AmaliaException.ERROR_CODE_VIDEO_PLAYBACK, true)
                // Sent from inside reduce, so every PlayerError action reaches the monitor once.
                monitor.sendException(exception)
                state.copy(playbackState = AmaliaVideoPlayerPlaybackState.Content.Error(exception))
            }
            is AmaliaVideoPlayerStateAction.Progress -> state.copy(
                progress = if (action.isLive) AmaliaProgress.Infinite else AmaliaProgress.Finite(action.position, action.duration, action.bufferedFraction),
            )
            is AmaliaVideoPlayerStateAction.Seek -> when (val progress = state.progress) {
                is AmaliaProgress.Finite -> state.copy(progress = progress.copy(position = action.position))
                else -> state
            }
            is AmaliaVideoPlayerStateAction.SetVolume -> state.copy(configState = state.configState.copy(volume = action.volume.value))
            is AmaliaVideoPlayerStateAction.SetPlaybackSpeed -> state.copy(configState = state.configState.copy(speed = action.speed.value))
            is AmaliaVideoPlayerStateAction.SubtitleCuesChanged -> state.copy(subtitleCues = action.cues)
            // Pausing from any non-ad state, Idle included, gives Content.Paused.
            AmaliaVideoPlayerStateAction.Pause -> state.copy(
                playbackState = if (playback is AmaliaVideoPlayerPlaybackState.Ad) AmaliaVideoPlayerPlaybackState.Ad.Paused else AmaliaVideoPlayerPlaybackState.Content.Paused,
            )
            // Enters the ad from any state but Released.
            AmaliaVideoPlayerStateAction.AdStarted -> state.copy(playbackState = AmaliaVideoPlayerPlaybackState.Ad.Playing)
            AmaliaVideoPlayerStateAction.AdPaused -> state.copy(playbackState = AmaliaVideoPlayerPlaybackState.Ad.Paused)
            // An AdEnded outside an ad changes nothing; from an ad, content resumes as Buffering
            // until media3 reports its next state.
            AmaliaVideoPlayerStateAction.AdEnded ->
                if (playback is AmaliaVideoPlayerPlaybackState.Ad) state.copy(playbackState = AmaliaVideoPlayerPlaybackState.Content.Buffering) else state
            AmaliaVideoPlayerStateAction.Release -> state.copy(playbackState = AmaliaVideoPlayerPlaybackState.Inactive.Released)
        }
    }

    /**
     * Checks run in order and the first match wins: (STATE_READY, isPlaying true) is Playing and
     * (STATE_READY, false) is Paused; (STATE_BUFFERING, true) is also Playing, because isPlaying
     * is checked first.
     */
    private fun AmaliaVideoPlayerStateAction.PlayerStateChange.toPlaybackState(
        current: AmaliaVideoPlayerPlaybackState,
    ): AmaliaVideoPlayerPlaybackState = when {
        // Ended is checked first, so a finished video is always Completed.
        playbackState == Player.STATE_ENDED -> AmaliaVideoPlayerPlaybackState.Content.Completed
        isPlaying -> AmaliaVideoPlayerPlaybackState.Content.Playing
        playbackState == Player.STATE_BUFFERING -> AmaliaVideoPlayerPlaybackState.Content.Buffering
        playbackState == Player.STATE_READY -> AmaliaVideoPlayerPlaybackState.Content.Paused
        // An idle player after an error keeps showing the error.
        current is AmaliaVideoPlayerPlaybackState.Content.Error -> current
        else -> AmaliaVideoPlayerPlaybackState.Inactive.Idle
    }
}
