/*
 * Loads a show page through the use case as soon as the view model is created and publishes it as
 * a state flow that starts at Loading and becomes Content on success. A failure is reported and
 * stored in the Compose-observable error property, which the UI clears through onErrorConsumed.
 * Refresh marks the existing content as refreshing and then reloads, and every load clears that
 * flag when it finishes. Favourite and push-subscription calls are handed straight to the injected
 * default view models.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.AmaliaVideoDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoShowPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.ui.AmaliaDestinationVideoUiModule
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.DefaultPushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ShareContentType
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class VideoShowPageViewModel(
    private val showId: String,
    private val pageConfig: AmaliaVideoPageConfig,
    private val favouriteViewModel: DefaultFavouritesViewModel,
    private val pushSubscriptionViewModel: DefaultPushSubscriptionViewModel,
    private val showPageUseCase: AmaliaVideoShowPageUseCase,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val videoReporting: AmaliaVideoDestinationReporting,
    module: AmaliaDestinationVideoUiModule,
) : ViewModel(),
    FavouritesViewModel by favouriteViewModel,
    PushSubscriptionViewModel by pushSubscriptionViewModel {

    private val mutableState = MutableStateFlow<VideoShowPageState>(VideoShowPageState.Loading)
    /**
     * Read once at construction, so a feedback launcher set on the module later does not change
     * the page.
     */
    private val isFeedbackEnabled = module.feedbackLauncher != null

    /**
     * Only this class assigns it, so the UI can only clear it through onErrorConsumed or onRetry.
     */
    var error: Throwable? by mutableStateOf(null)
        private set

    init {
        loadShow()
    }

    private fun loadShow() {
        viewModelScope.launch {
            when (val result = showPageUseCase(showId, pageConfig)) {
                is AmaliaResult.Success -> onSuccess(result.value)
                is AmaliaResult.Failure -> onFailure(result.e)
            }
            // Runs after both outcomes. After a failed first load the state is still Loading, so
            // nothing changes. After a failed refresh the old content stays and only its
            // refreshing flag is cleared.
            mutableState.updateContent {
                it.copy(isRefreshing = false)
            }
        }
    }

    private fun onFailure(throwable: Throwable) {
        videoReporting.handleException(throwable)
        // The state is left as it was, so content already on screen stays visible while the error
        // is shown.
        error = throwable
    }

    private fun onSuccess(pageData: AmaliaVideoPageData) {
        // Replaces the whole state, so earlier content from a previous load is discarded.
        mutableState.update {
            VideoShowPageState.Content(
                pageData.title,
                pageData.metaData?.canonicalUrl,
                isFeedbackEnabled,
                pageData,
                pageConfig,
            )
        }
    }

    // Only applies block while the current state is content; otherwise nothing changes.
    private fun MutableStateFlow<VideoShowPageState>.updateContent(
        block: (VideoShowPageState.Content) -> VideoShowPageState.Content,
    ) {
        // Works on one snapshot, so the block sees the content as it was at this moment.
        val content = state.value as? VideoShowPageState.Content ?: return
        update { block(content) }
    }

    val state: StateFlow<VideoShowPageState>
        get() = mutableState

    fun onErrorConsumed(throwable: Throwable) {
        // Compares identity with the current error, so if the UI consumes error A after a reload
        // has set error B, B is kept.
        if (error == throwable) {
            error = null
        }
    }

    fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }

    fun onRefresh() {
        // While still Loading, no flag is set, but the reload runs anyway.
        mutableState.updateContent {
            it.copy(isRefreshing = true)
        }
        loadShow()
    }

    fun onRetry() {
        // Cleared first so the old error is not shown while the new load runs.
        error = null
        loadShow()
    }

    fun onShareClick() {
        val contentType = ShareContentType.Show(showId)
        trackingReducer.onShareClick(contentType)
    }
}
