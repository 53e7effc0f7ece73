package nl.garnolin.mcdpg.amalia.video.modern.ui.render

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntentResolver
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntentResult
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.model.VideoEvent
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState

/**
 * ViewModel responsible for managing the state and events of [VideoRenderFrame].
 * It handles video intent resolution, playback state management, and event emission.
 */
internal class VideoRenderFrameViewModel(
    private val intent: AmaliaVideoIntent,
    private val intentResolver: AmaliaVideoIntentResolver,
) : ViewModel() {
    /**
     * Null until the first player state arrives, so that first call always emits a config change.
     */
    private var currentPlayerState: AmaliaVideoPlayerState? = null

    private val mutableState = MutableStateFlow<VideoRenderFrameState>(VideoRenderFrameState.IdleState)
    /**
     * One extra slot with DROP_OLDEST means tryEmit never fails or suspends. A slow collector
     * loses older events in favour of the newest.
     */
    private val mutableEvents =
        MutableSharedFlow<VideoEvent>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    private fun loadVideo() {
        viewModelScope.launch {
            // Any result other than Success is ignored, so the state stays IdleState and no event
            // is emitted.
            val result = intentResolver.resolve(intent)
            if (result is AmaliaVideoIntentResult.Success) {
                onVideoLoaded(result.playable)
            }
        }
    }

    private fun onVideoCompleted() {
        mutableEvents.tryEmit(VideoEvent.VideoCompleted)
    }

    private fun onVideoLoaded(playable: AmaliaVideoPlayable) {
        // The state is set before the event, so a listener reacting to VideoLoaded sees the
        // content state already published.
        mutableState.value = VideoRenderFrameState.ContentState(playable)
        mutableEvents.tryEmit(VideoEvent.VideoLoaded(playable))
    }

    /**
     * Flow of [VideoEvent]s emitted by the ViewModel.
     * Used to notify the UI of events such as video loading, completion, and configuration changes.
     */
    public val events: Flow<VideoEvent>
        get() = mutableEvents

    /**
     * Flow of [VideoRenderFrameState]s representing the current state of the render frame.
     */
    public val state: StateFlow<VideoRenderFrameState>
        get() = mutableState

    /**
     * Handles changes in the player's state and emits events accordingly.
     * This method is called when the player's state changes, such as when playback starts, pauses, or completes.
     *
     * @param playerState The new [AmaliaVideoPlayerState] to process.
     */
    public fun onPlayerState(playerState: AmaliaVideoPlayerState) {
        // Fires only on the transition into Completed, not on every call while it stays
        // there.
        if (playerState.playbackState is AmaliaVideoPlayerPlaybackState.Content.Completed &&
            currentPlayerState?.playbackState !is AmaliaVideoPlayerPlaybackState.Content.Completed
        ) {
            onVideoCompleted()
        }

        val previousState = currentPlayerState
        // Compared with equals against the last state, so repeated identical configs emit nothing.
        if (previousState?.configState != playerState.configState) {
            mutableEvents.tryEmit(VideoEvent.ConfigChanged(playerState.configState))
        }

        currentPlayerState = playerState
    }

    /**
     * Declared last because initializers run in order, and the flows must exist before the
     * launched coroutine may start right away.
     */
    init {
        loadVideo()
    }
}
