/*
 * Loads a video page for one segment through the use case and exposes it as a state flow that
 * starts at Loading. Failures are not part of that state; they go to a separate Compose-observable
 * error. A load starts at construction and again on refresh or retry. On success the state becomes
 * Content; on failure the error is reported and stored. After either result the refreshing flag is
 * cleared. Item clicks go straight to the tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.segment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.AmaliaVideoDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoSegmentPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.VideoTagPageState
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class VideoSegmentPageViewModel(
    private val segmentId: String,
    private val pageConfig: AmaliaVideoPageConfig,
    private val segmentPageUseCase: AmaliaVideoSegmentPageUseCase,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val videoReporting: AmaliaVideoDestinationReporting
) : ViewModel() {
    private val mutableState = MutableStateFlow<VideoTagPageState>(VideoTagPageState.Loading)
    public val state: StateFlow<VideoTagPageState> = mutableState

    /**
     * Kept apart from the state, so a failed refresh reports an error while the content already
     * shown stays on screen.
     */
    public var error: Throwable? by mutableStateOf(null)
        private set

    init {
        loadSegment()
    }

    public fun onErrorConsumed(throwable: Throwable) {
        // The error is cleared only if it equals the one still stored. This way, acknowledging an
        // older error cannot wipe a newer one set by a later load.
        if (this.error == throwable) {
            this.error = null
        }
    }

    public fun onRefresh() {
        // This takes effect only while content is shown. During the first Loading it does nothing,
        // and the state stays Loading until a result arrives.
        mutableState.updateContent { it.copy(isRefreshing = true) }
        loadSegment()
    }

    public fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data = data)
    }

    public fun onRetry() {
        error = null
        loadSegment()
    }

    private fun loadSegment() {
        viewModelScope.launch {
            when (val result = segmentPageUseCase.invoke(segmentId = segmentId, pageConfig = pageConfig)) {
                is AmaliaResult.Success -> onSuccess(pageData = result.value)
                is AmaliaResult.Failure -> onFailure(error = result.e)
            }

            // This runs after both branches, so a failed refresh also stops refreshing. After a
            // failure that happens during Loading, the state stays Loading because updateContent
            // ignores anything but Content.
            mutableState.updateContent { state -> state.copy(isRefreshing = false) }
        }
    }

    private fun onFailure(error: Throwable) {
        videoReporting.handleException(error)
        this.error = error
    }

    private fun onSuccess(pageData: AmaliaVideoPageData) {
        mutableState.value = VideoTagPageState.Content(pageData = pageData)
    }

    // Applies the update only while the page already shows content.
    private fun MutableStateFlow<VideoTagPageState>.updateContent(update: (VideoTagPageState.Content) -> VideoTagPageState.Content) {
        val currentState = state.value
        if (currentState is VideoTagPageState.Content) {
            // Retries compareAndSet until the swap succeeds, each time writing the update applied
            // to the content read above.
            while (true) {
                val value = this.value
                if (compareAndSet(value, update(currentState))) break
            }
        }
    }
}
