/*
 * Loads one keyword page through the use case as soon as the view model is created, and publishes
 * it as a StateFlow that starts at Loading and becomes Content on success. A failure is passed to
 * reporting and stored in a Compose-observable error slot that sits beside the flow. Refresh and
 * retry both rerun the same load. Refresh first marks the shown content as refreshing, and every
 * finished load clears that flag again.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.keyword

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.AmaliaVideoDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoKeywordPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.VideoTagPageState
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class VideoKeywordPageViewModel(
    private val keywordId: String,
    private val pageConfig: AmaliaVideoPageConfig,
    private val keywordPageUseCase: AmaliaVideoKeywordPageUseCase,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val videoReporting: AmaliaVideoDestinationReporting
) : ViewModel() {

    /**
     * Only onSuccess replaces Loading, so if the first load fails the state stays Loading and the
     * failure shows only through error.
     */
    private val mutableState = MutableStateFlow<VideoTagPageState>(VideoTagPageState.Loading)
    /**
     * Held as Compose state rather than in the flow, so the UI sees errors even while the page
     * state stays unchanged.
     */
    private var errorState by mutableStateOf<Throwable?>(null)

    val error: Throwable?
        get() = errorState

    init {
        loadKeyword()
    }

    private fun loadKeyword() {
        viewModelScope.launch {
            when (val result = keywordPageUseCase(keywordId, pageConfig)) {
                is AmaliaResult.Success -> onSuccess(result.value)
                is AmaliaResult.Failure -> onFailure(result.e)
            }
            // Runs after success and after failure, so a failed refresh still clears the flag on
            // the old content; while the state is Loading, this does nothing.
            mutableState.updateContent { it.copy(isRefreshing = false) }
        }
    }

    private fun onFailure(throwable: Throwable) {
        videoReporting.handleException(throwable)
        errorState = throwable
    }

    private fun onSuccess(pageData: AmaliaVideoPageData) {
        mutableState.value = VideoTagPageState.Content(pageData)
    }

    // Only applies the block when the current state already holds content.
    private fun MutableStateFlow<VideoTagPageState>.updateContent(
        block: (VideoTagPageState.Content) -> VideoTagPageState.Content
    ) {
        // A cast that fails on Loading makes the whole call a no-op.
        val content = getState().value as? VideoTagPageState.Content ?: return
        update { block(content) }
    }

    fun getState(): StateFlow<VideoTagPageState> = mutableState

    fun onErrorConsumed(throwable: Throwable) {
        // Clears the error only when it is still the one the caller handled, so a newer error set
        // in between is kept.
        if (error == throwable) {
            errorState = null
        }
    }

    fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }

    fun onRefresh() {
        // The refreshing flag is set only when content is showing; during Loading the load simply
        // runs again.
        mutableState.updateContent { it.copy(isRefreshing = true) }
        loadKeyword()
    }

    fun onRetry() {
        // Clears the current error first so the UI drops it before the next attempt, which may set
        // a new one.
        errorState = null
        loadKeyword()
    }
}
