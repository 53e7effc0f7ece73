/*
 * Loads a playlist page through the use case as soon as the view model is created, and exposes the
 * result as a state flow that starts at Loading and becomes Content on success. Failures go into a
 * separate Compose-observed error value and are reported, while the state is left as it was apart
 * from clearing the refreshing flag. Refresh and retry both run the same load again.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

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
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoPlaylistPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class VideoPlaylistPageViewModel(
    private val playlistId: String,
    private val pageConfig: AmaliaVideoPageConfig,
    private val playlistUseCase: AmaliaVideoPlaylistPageUseCase,
    private val videoReporting: AmaliaVideoDestinationReporting,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
) : ViewModel() {

    /**
     * Kept apart from state so that a failed refresh can be shown while the earlier Content stays
     * visible; onErrorConsumed or onRetry clear it.
     */
    var error: Throwable? by mutableStateOf(null)
        private set

    private val mutableState: MutableStateFlow<VideoPlaylistPageState> =
        MutableStateFlow(VideoPlaylistPageState.Loading)

    val state: StateFlow<VideoPlaylistPageState>
        get() = mutableState

    init {
        loadPlaylist()
    }

    fun onErrorConsumed(throwable: Throwable) {
        // Clears only if the consumed throwable is still the current one, so a newer error set in
        // the meantime is not lost.
        if (error == throwable) {
            error = null
        }
    }

    fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }

    fun onRefresh() {
        // Has an effect only when Content is already shown; during Loading nothing is marked as
        // refreshing.
        mutableState.updateContent { state -> state.copy(refreshing = true) }
        loadPlaylist()
    }

    fun onRetry() {
        error = null
        loadPlaylist()
    }

    private fun loadPlaylist() {
        // The coroutine belongs to viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            when (val result = playlistUseCase(
                playlistId = playlistId,
                pageConfig = pageConfig,
            )) {
                is AmaliaResult.Success -> onSuccess(result.value)
                is AmaliaResult.Failure -> onFailure(result.e)
            }
        }
    }

    private fun onFailure(throwable: Throwable) {
        error = throwable
        videoReporting.handleException(throwable)
        // If no content has loaded yet, the state stays Loading; otherwise only the refreshing
        // flag is reset.
        mutableState.updateContent { state -> state.copy(refreshing = false) }
    }

    private fun onSuccess(pageData: AmaliaVideoPageData) {
        // Replaces the whole state, so the previous Content and its refreshing flag are not
        // carried over.
        mutableState.update {
            VideoPlaylistPageState.Content(pageData = pageData, pageConfig = pageConfig)
        }
    }

    // Only applies when the current state is already Content; otherwise nothing changes.
    private fun MutableStateFlow<VideoPlaylistPageState>.updateContent(
        block: (VideoPlaylistPageState.Content) -> VideoPlaylistPageState.Content,
    ) {
        val content = state.value as? VideoPlaylistPageState.Content ?: return
        // The block is applied to the snapshot read on the line above, not to the value that
        // update receives.
        update { block(content) }
    }
}
