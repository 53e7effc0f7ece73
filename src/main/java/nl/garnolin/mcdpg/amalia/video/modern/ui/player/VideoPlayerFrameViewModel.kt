/*
 * Turns resolved video intents, user actions and player state updates into the screen state and
 * one-off events of a video player frame. loadVideo shows LoadingState, resolves the intent in
 * viewModelScope, then switches to an error state or to a playing or idle content state. The
 * player's state updates are fed through onPlayerState, which maps released, completed and error
 * playback to frame states. Finite progress near the end starts a single recommendations fetch,
 * and config changes are emitted as events. Fetched recommendations are attached to CompletedState
 * and are null if the fetch has not finished.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.player.common.exception.toHumanReadable
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.isDoneIn
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.valueOrNull
import nl.garnolin.mcdpg.amalia.video.modern.data.auth.AmaliaVideoAuthGate
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntentResolver
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntentResult
import nl.garnolin.mcdpg.amalia.video.modern.data.model.AmaliaVideoRecommendations
import nl.garnolin.mcdpg.amalia.video.modern.data.repository.AmaliaVideoRepository
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.model.VideoEvent
import nl.garnolin.mcdpg.amalia.video.player.ext.isPlaying
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState

internal class VideoPlayerFrameViewModel(
    private val authGate: AmaliaVideoAuthGate,
    private val config: AmaliaVideoPlayerFrameConfig,
    private val deviceIdProvider: AmaliaDeviceIdProvider,
    private val intentResolver: AmaliaVideoIntentResolver,
    private val videoRepository: AmaliaVideoRepository,
    private val stringProvider: StringProvider,
) : ViewModel() {

    /**
     * Starts in LoadingState and is exposed read-only through state.
     */
    private val mutableState = MutableStateFlow<VideoPlayerFrameState>(VideoPlayerFrameState.LoadingState)

    /**
     * Stays null when recommendations are disabled, not yet fetched, or the fetch result has no
     * value.
     */
    private var recommendations: AmaliaVideoRecommendations? = null
    /**
     * Set inside the coroutine before the suspending fetch and never reset, so at most one fetch
     * runs for the life of this view model, even across later loadVideo calls.
     */
    private var recommendationsLoaded = false

    /**
     * With one extra slot and DROP_OLDEST, tryEmit never suspends or fails, and a slow collector
     * sees the newest events. With no collector, emissions are lost because there is no replay.
     */
    private val mutableEvents = MutableSharedFlow<VideoEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Compared in loadVideo to skip reloading the intent that is already shown.
     */
    private var currentIntent: AmaliaVideoIntent? = null

    /**
     * Does nothing when recommendations are disabled or a fetch has already started.
     */
    private fun loadRecommendations(forPlayable: AmaliaVideoPlayable) {
        if (config.isRecommendationsEnabled && !recommendationsLoaded) {
            viewModelScope.launch {
                recommendationsLoaded = true
                recommendations = videoRepository.getRecommendations(forPlayable.mediaId).valueOrNull()
            }
        }
    }

    /**
     * The previous state stored at the end is read first for the config comparison, so moving that
     * assignment earlier would suppress every ConfigChanged event.
     */
    fun onPlayerState(playerState: AmaliaVideoPlayerState) {
        val playable = playerState.playable
        val playbackState = playerState.playbackState

        if (playbackState is AmaliaVideoPlayerPlaybackState.Inactive.Released) {
            onPlayerReleased(playable)
        } else if (playbackState is AmaliaVideoPlayerPlaybackState.Content.Completed) {
            onVideoCompleted(playable)
        } else if (playbackState is AmaliaVideoPlayerPlaybackState.Content.Error) {
            onPlayerError(playbackState.exception)
        }

        // Only finite progress can trigger the recommendations load.
        playerState.getProgressOrNull()?.also { progress ->
            if (progress is AmaliaProgress.Finite) {
                onVideoProgress(playable, progress)
            }
        }

        val currentPlayerState = this.currentPlayerState
        // On the first call currentPlayerState is null, so the comparison is made against null.
        if (currentPlayerState?.configState != playerState.configState) {
            mutableEvents.tryEmit(VideoEvent.ConfigChanged(playerState.configState))
        }

        // Remembers the playable only while it is actually playing.
        if (playerState.isPlaying() && this.currentPlayable != playable) {
            this.currentPlayable = playable
        }

        this.currentPlayerState = playerState
    }


    private var currentPlayable: AmaliaVideoPlayable? = null
    private var currentPlayerState: AmaliaVideoPlayerState? = null

    /**
     * The VideoLoaded event is emitted at once, while the state is set only after the suspending
     * auth check, so the event can arrive before the new state.
     */
    private fun onVideoLoaded(playable: AmaliaVideoPlayable) {
        viewModelScope.launch {
            if (playable.playbackOptions.autoPlay && authGate.canAutoPlay(playable)) {
                mutableState.value = VideoPlayerFrameState.ContentState.PlayingState(playable)
            } else {
                mutableState.value = VideoPlayerFrameState.ContentState.IdleState(playable)
            }
        }

        mutableEvents.tryEmit(VideoEvent.VideoLoaded(playable))
    }

    /**
     * If the auth gate refuses, the state is left unchanged.
     */
    private fun onPlay(action: VideoPlayerFrameAction.Play) {
        viewModelScope.launch {
            if (authGate.canPlay(action.playable)) {
                mutableState.value = VideoPlayerFrameState.ContentState.PlayingState(action.playable)
            }
        }
    }

    /**
     * Near the end of the video, within videoEndingThreshold as judged by isDoneIn, the
     * recommendations load starts.
     */
    private fun onVideoProgress(playable: AmaliaVideoPlayable, progress: AmaliaProgress.Finite) {
        if (progress.isDoneIn(videoEndingThreshold)) {
            loadRecommendations(playable)
        }
    }

    private fun onVideoCompleted(playable: AmaliaVideoPlayable) {
        // Uses whatever recommendations are present right now; a fetch still running leaves this
        // null.
        mutableState.value = VideoPlayerFrameState.ContentState.CompletedState(playable, recommendations)
        mutableEvents.tryEmit(VideoEvent.VideoCompleted)
    }

    /**
     * Unlike Play, this path does not consult the auth gate.
     */
    private fun onReplay(action: VideoPlayerFrameAction.Replay) {
        mutableState.value = VideoPlayerFrameState.ContentState.PlayingState(action.playable)
    }

    private fun onRecommendationClick(action: VideoPlayerFrameAction.RecommendationClick) {
        // Only an Enabled config forwards the click; any other config ignores it.
        when (val recommendationsConfig = config.recommendationsConfig) {
            is AmaliaRecommendationsConfig.Enabled ->
                recommendationsConfig.onRecommendationClick.invoke(action.production)

            else -> Unit
        }
    }

    private fun onPlayerReleased(playable: AmaliaVideoPlayable) {
        mutableState.value = VideoPlayerFrameState.ContentState.IdleState(playable)
    }

    private fun onPlayerError(exception: AmaliaException) {
        mutableState.value = toErrorState(exception)
    }

    /**
     * Joins the readable message and the bracketed code with a space, for example message X with
     * code 42 gives "X (42)". A null message leaves only the bracketed code.
     */
    private fun toErrorState(exception: AmaliaException): VideoPlayerFrameState.ErrorState {
        return VideoPlayerFrameState.ErrorState(
            listOfNotNull(
                exception.toHumanReadable(stringProvider).message,
                "(${exception.errorCode})",
            ).joinToString(" "),
            deviceIdProvider.deviceId,
        )
    }

    val events: Flow<VideoEvent>
        get() = mutableEvents
    val state: StateFlow<VideoPlayerFrameState>
        get() = mutableState

    /**
     * A reload is skipped only when content is shown for an equal intent. In loading or error
     * state the same intent is resolved again, which lets a failed load be retried.
     */
    fun loadVideo(intent: AmaliaVideoIntent) {
        // don't reload a video that is already loaded
        if (state.value is VideoPlayerFrameState.ContentState && intent == currentIntent) {
            return
        }

        // Recorded before resolution, so a failed intent is still stored, but the error state
        // means the next call with it retries.
        this.currentIntent = intent
        // show loading screen until our initialize job is done
        mutableState.value = VideoPlayerFrameState.LoadingState
        viewModelScope.launch {
            when (val intentResult = intentResolver.resolve(intent)) {
                is AmaliaVideoIntentResult.Failure -> {
                    mutableState.value = toErrorState(intentResult.error)
                }
                is AmaliaVideoIntentResult.Success -> {
                    onVideoLoaded(intentResult.playable)
                }
            }
        }
    }

    /**
     * Exhaustive over the three action types, so adding an action requires a branch here.
     */
    fun onAction(action: VideoPlayerFrameAction) = when (action) {
        is VideoPlayerFrameAction.Play -> onPlay(action)
        is VideoPlayerFrameAction.RecommendationClick -> onRecommendationClick(action)
        is VideoPlayerFrameAction.Replay -> onReplay(action)
    }

    companion object {
        /**
         * Remaining playtime at which recommendations begin loading.
         */
        private val videoEndingThreshold = 20.seconds
    }
}
