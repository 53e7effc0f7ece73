/*
 * Reduces actions into a new immutable state for one item and pushes each change to the listeners
 * in the order they were added. onAction notifies only when the reduced state differs from the
 * held one. setStartPosition changes the state without notifying, and dispose notifies once with a
 * released state before dropping all listeners.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine

import androidx.media3.common.Player
import java.util.concurrent.CopyOnWriteArrayList
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException

/** Holds the state of one audio item and tells its listeners, in order, of every change. */
class AmaliaAudioPlayerStateMachine(val playable: AmaliaAudioPlayable) {

    /**
     * A copy-on-write list lets a listener add or remove listeners while it is being notified, and
     * the loop runs over the list as it was when the loop began.
     */
    private val listeners = CopyOnWriteArrayList<AmaliaAudioPlayerStateListener>()

    private var state = AmaliaAudioPlayerState(mediaId = playable.mediaId)

    fun getState(): AmaliaAudioPlayerState = state

    fun addStateListener(listener: AmaliaAudioPlayerStateListener) {
        listeners.add(listener)
    }

    fun removeStateListener(listener: AmaliaAudioPlayerStateListener) {
        listeners.remove(listener)
    }

    fun setStartPosition(startPosition: AmaliaAudioPlayerStartPosition) {
        // No listener is told, and the new start position shows up in the next state they receive.
        state = state.copy(startPosition = startPosition)
    }

    fun onAction(action: AmaliaAudioPlayerStateAction) {
        val next = reduce(state, action)
        // Equality is the data class's. Content states are data objects and compare equal, so a
        // repeated PlayerStateChange(STATE_READY, false) on a paused item notifies nobody.
        // Inactive states are plain classes, so a Stop always yields a new, unequal state.
        if (next == state) return
        state = next
        listeners.forEach { it.onStateChange(next) }
    }

    /** Reports the release to the listeners, then forgets them. */
    fun dispose() {
        // A new Released instance is reported, even when the state was already released.
        state = state.copy(playbackState = AmaliaAudioPlayerPlaybackState.Inactive.Released())
        listeners.forEach { it.onStateChange(state) }
        listeners.clear()
    }

    private fun reduce(state: AmaliaAudioPlayerState, action: AmaliaAudioPlayerStateAction): AmaliaAudioPlayerState {
        val playback = state.playbackState
        // A Seek on finite progress moves the position at once: Finite(10000, 60000) seeking to
        // 30000 gives Finite(30000, 60000), while live or missing progress is left as it is.
        return when (action) {
            is AmaliaAudioPlayerStateAction.PlayerStateChange -> state.copy(playbackState = action.toPlaybackState(playback))
            is AmaliaAudioPlayerStateAction.PlayerError -> state.copy(
                playbackState = AmaliaAudioPlayerPlaybackState.Content.Error(
                    AmaliaException(action.error.errorCodeName, AmaliaException.ERROR_CODE_AUDIO_PLAYBACK, true),
                ),
            )
            is AmaliaAudioPlayerStateAction.Progress -> state.copy(
                progress = if (action.isLive) AmaliaProgress.Infinite else AmaliaProgress.Finite(action.position, action.duration),
            )
            is AmaliaAudioPlayerStateAction.Seek -> state.copy(
                playbackState = AmaliaAudioPlayerPlaybackState.Content.Seeking,
                progress = (state.progress as? AmaliaProgress.Finite)?.copy(position = action.positionMillis) ?: state.progress,
            )
            is AmaliaAudioPlayerStateAction.SetPlaybackSpeed -> state.copy(playbackSpeed = action.speed)
            is AmaliaAudioPlayerStateAction.SetVolume -> state.copy(volume = action.volume)
            // Pause from an Inactive state, such as Unstarted, returns the same state, which
            // onAction then ignores.
            AmaliaAudioPlayerStateAction.Pause ->
                if (playback is AmaliaAudioPlayerPlaybackState.Content) state.copy(playbackState = AmaliaAudioPlayerPlaybackState.Content.Paused) else state
            AmaliaAudioPlayerStateAction.Stop -> state.copy(playbackState = AmaliaAudioPlayerPlaybackState.Inactive.Stopped())
        }
    }

    private fun AmaliaAudioPlayerStateAction.PlayerStateChange.toPlaybackState(
        current: AmaliaAudioPlayerPlaybackState,
    ): AmaliaAudioPlayerPlaybackState = when {
        // Order matters here: ended wins over isPlaying, and isPlaying wins over buffering. So
        // STATE_BUFFERING with isPlaying true gives Playing, and STATE_READY with isPlaying false
        // gives Paused.
        playbackState == Player.STATE_ENDED -> AmaliaAudioPlayerPlaybackState.Content.Completed
        isPlaying -> AmaliaAudioPlayerPlaybackState.Content.Playing
        playbackState == Player.STATE_BUFFERING -> AmaliaAudioPlayerPlaybackState.Content.Buffering
        playbackState == Player.STATE_READY -> AmaliaAudioPlayerPlaybackState.Content.Paused
        // An idle player keeps what it showed last: an error, a stop, or not yet started.
        else -> current
    }
}
