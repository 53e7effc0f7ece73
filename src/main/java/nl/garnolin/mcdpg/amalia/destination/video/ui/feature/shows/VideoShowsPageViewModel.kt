/*
 * Keeps the all-shows page's state in a StateFlow and its last load error in Compose state, and
 * loads the page through the use case. The first load starts in init, and onRefresh and onRetry
 * run the same load again. A success replaces the state, while a failure is reported and stored in
 * error until the page hands that throwable back.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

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
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoShowsPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * What the all-shows page shows.
 */
sealed interface VideoShowsPageState {
    data object Loading : VideoShowsPageState

    data class Content(val pageData: AmaliaVideoPageData, val isRefreshing: Boolean = false) : VideoShowsPageState
}

/**
 * Gives false for Loading, so only a refresh over shown content reports true.
 */
internal fun isRefreshing(state: VideoShowsPageState): Boolean = (state as? VideoShowsPageState.Content)?.isRefreshing == true

/**
 * Loads the wall's shows page; a failure is reported and kept as [error] until the page consumes it.
 */
internal class VideoShowsPageViewModel(
    private val pageConfig: AmaliaVideoPageConfig,
    private val showsPageUseCase: AmaliaVideoShowsPageUseCase,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val videoReporting: AmaliaVideoDestinationReporting,
) : ViewModel() {
    private val mutableState = MutableStateFlow<VideoShowsPageState>(VideoShowsPageState.Loading)
    val state: StateFlow<VideoShowsPageState> = mutableState

    /**
     * Compose state, so the page recomposes when an error is set or cleared.
     */
    var error: Throwable? by mutableStateOf(null)
        private set

    init {
        loadShows()
    }

    private fun loadShows() {
        viewModelScope.launch {
            // A success always replaces the state with new Content, which also resets isRefreshing
            // to false.
            when (val result = showsPageUseCase(pageConfig)) {
                is AmaliaResult.Success -> mutableState.value = VideoShowsPageState.Content(result.value)
                is AmaliaResult.Failure -> onFailure(result.e)
            }
        }
    }

    private fun onFailure(throwable: Throwable) {
        videoReporting.handleException(throwable)
        error = throwable
        // A failed first load leaves the state at Loading, because updateContent does nothing
        // without Content. A failed refresh keeps the old content and only turns the flag off.
        mutableState.updateContent { it.copy(isRefreshing = false) }
    }

    private fun MutableStateFlow<VideoShowsPageState>.updateContent(block: (VideoShowsPageState.Content) -> VideoShowsPageState.Content) {
        val content = value as? VideoShowsPageState.Content ?: return
        update { block(content) }
    }

    fun onErrorConsumed(throwable: Throwable) {
        // Clears the error only if it is still this throwable, so a newer failure stored in the
        // meantime is kept.
        if (error == throwable) {
            error = null
        }
    }

    fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }

    fun onRefresh() {
        mutableState.updateContent { it.copy(isRefreshing = true) }
        loadShows()
    }

    /**
     * Clears the error first, so the page stops showing it while the load runs.
     */
    fun onRetry() {
        error = null
        loadShows()
    }
}
