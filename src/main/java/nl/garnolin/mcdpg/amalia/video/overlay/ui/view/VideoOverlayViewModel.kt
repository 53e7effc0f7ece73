/*
 * Plays one production in the overlay and lists the videos recommended with it. The state starts
 * with that production playing, started by a click, and loads the list once in init. Actions then
 * rewrite the state by copying it. A click or a finished video moves the player to another entry
 * and re-marks the playing one. A share click emits a one-off event for the screen to act on.
 * Tracking runs before the state change it belongs to.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.overlay.data.model.AmaliaRecommendation
import nl.garnolin.mcdpg.amalia.video.overlay.data.repository.AmaliaVideoOverlayRepository
import nl.garnolin.mcdpg.amalia.video.overlay.ui.AmaliaVideoOverlayUiModule
import nl.garnolin.mcdpg.amalia.video.overlay.ui.MCDPGVideoOverlayFeature
import nl.garnolin.mcdpg.amalia.video.overlay.ui.tracking.VideoOverlayInteractionTracker
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.model.VideoOverlayVideoDetails
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTrackingParameters
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGAdTrackingProperties

/**
 * The overlay plays [productionId] and lists the videos recommended with it; a picked video, or the
 * next one when a video ends, takes the player.
 */
internal class VideoOverlayViewModel(
    private val interactionTracker: VideoOverlayInteractionTracker,
    private val module: AmaliaVideoOverlayUiModule,
    private val repository: AmaliaVideoOverlayRepository,
    val advertisingTrackingProperties: MCDPGAdTrackingProperties,
    private val userId: String,
    productionId: String,
) : ViewModel() {

    /**
     * The initial player state counts as started by a click. The details stay null until
     * VideoLoaded arrives, and the list stays loading until the fetch returns.
     */
    private val mutableState = MutableStateFlow(
        VideoOverlayState(VideoOverlayState.PlayerState.Playing(productionId, trackingParameters(AmaliaVideoStartingMethod.ClickToPlay))),
    )
    /**
     * One event can wait for a collector that is busy. tryEmit returns false, and the event is
     * lost, when that slot is still full. With no collector at all, the event is not kept.
     */
    private val mutableEvents = MutableSharedFlow<VideoOverlayEvent>(extraBufferCapacity = 1)

    /**
     * The mutable flows are exposed under read-only types, so only this class writes state.
     */
    val state: StateFlow<VideoOverlayState>
        get() = mutableState
    val eventFlow: Flow<VideoOverlayEvent>
        get() = mutableEvents

    /**
     * The list is fetched once for the first production. Playing another entry later does not
     * fetch again.
     */
    init {
        viewModelScope.launch {
            // The feature set is read when the response arrives, not when the view model is
            // created.
            val recommendations = when (val result = repository.getRecommendations(productionId, userId)) {
                // Without the Share feature the videos carry nothing to share.
                is AmaliaResult.Success -> VideoOverlayState.RecommendationsState.ContentState(
                    if (MCDPGVideoOverlayFeature.Share in module.featureProvider()) result.value else result.value.map { it.copy(shareInfo = null) },
                )
                is AmaliaResult.Failure -> VideoOverlayState.RecommendationsState.ErrorState
            }
            // The current state is copied at the moment of writing, so a player or details change
            // made while the fetch ran is kept.
            mutableState.value = mutableState.value.copy(recommendationsState = recommendations)
        }
    }

    /**
     * Every overlay playback is tracked in the native overlay mode; only the starting method
     * differs.
     */
    private fun trackingParameters(startingMethod: AmaliaVideoStartingMethod) =
        AmaliaVideoTrackingParameters(startingMethod, AmaliaVideoPlayerPlaybackMode.NativeOverlay)

    /** Puts [recommendation] in the player and marks it as the playing one. */
    private fun play(recommendation: AmaliaRecommendation, startingMethod: AmaliaVideoStartingMethod) {
        val state = mutableState.value
        // The details are cleared until VideoLoaded reports the new title. For example, with A, B
        // and C listed and A playing, playing C sets the flags to false, false, true. While the
        // list is still loading or has failed, this writes an empty ContentState.
        mutableState.value = state.copy(
            playerState = VideoOverlayState.PlayerState.Playing(recommendation.productionId, trackingParameters(startingMethod)),
            videoDetails = null,
            recommendationsState = VideoOverlayState.RecommendationsState.ContentState(
                state.recommendations.orEmpty().map { it.copy(isPlaying = it.productionId == recommendation.productionId) },
            ),
        )
    }

    /**
     * This is the only public way to change the state or emit events.
     */
    fun onAction(action: VideoOverlayAction) {
        when (action) {
            is VideoOverlayAction.VideoLoaded ->
                mutableState.value = mutableState.value.copy(videoDetails = VideoOverlayVideoDetails(action.playable.title))
            VideoOverlayAction.VideoCompleted -> {
                // The video after the playing one follows; after the last one, or with none playing, the first.
                val recommendations = mutableState.value.recommendations.orEmpty()
                // Worked examples with three entries: playing index 1 gives index 2. Playing index
                // 2 asks for index 3, gets null and falls back to the first. With none playing,
                // indexOfFirst gives -1, and adding 1 gives index 0.
                val next = recommendations.getOrNull(recommendations.indexOfFirst { it.isPlaying } + 1) ?: recommendations.firstOrNull()
                // An empty or missing list gives no next entry, so the player stays on the
                // finished video.
                next?.let { play(it, AmaliaVideoStartingMethod.AutoPlayNext) }
            }
            is VideoOverlayAction.RecommendationClick -> {
                // The click is tracked before the state changes, even when the clicked entry is
                // already playing.
                interactionTracker.onRecommendationClick(action.recommendation)
                // Clicking the playing entry starts it again as a new Playing state with
                // ClickToPlay.
                play(action.recommendation, AmaliaVideoStartingMethod.ClickToPlay)
            }
            is VideoOverlayAction.ShareClick -> {
                interactionTracker.onShareClick(action.recommendation)
                // tryEmit does not suspend, so onAction can be called from non-coroutine UI code.
                mutableEvents.tryEmit(VideoOverlayEvent.ShareRecommendation(action.shareInfo))
            }
        }
    }
}
