/*
 * Drives the video home page by combining the home-page use case's result stream with the
 * feedback-eligibility stream and turning each emitted pair into either a Content state or a
 * reported error. The state starts as Loading, built from the page config, and becomes Content on
 * the first success. Creation, refresh and retry all go through loadHome, which cancels any
 * earlier load. Errors live in a separate Compose state that the UI clears through onErrorConsumed
 * or onRetry. Favourite and push-subscription calls go straight to the injected delegates.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.AmaliaVideoDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoFeedbackUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoHomePageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.ui.AmaliaDestinationVideoUiModule
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationFeature
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.DefaultPushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class VideoHomePageViewModel
internal constructor(
    private val pageConfig: AmaliaVideoPageConfig,
    private val feedbackUseCase: AmaliaVideoFeedbackUseCase,
    private val getHomeUseCase: AmaliaVideoHomePageUseCase,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val favouriteViewModel: DefaultFavouritesViewModel,
    private val pushSubscriptionViewModel: DefaultPushSubscriptionViewModel,
    private val videoReporting: AmaliaVideoDestinationReporting,
    module: AmaliaDestinationVideoUiModule,
) : ViewModel(), FavouritesViewModel, PushSubscriptionViewModel {
    // Errors are kept apart from _state, so a failed reload leaves the content already shown in
    // place.
    private val _error: MutableState<Throwable?> = mutableStateOf(null)
    private val _state: MutableStateFlow<VideoHomePageState> = MutableStateFlow(VideoHomePageState.Loading(pageConfig))

    private val featureProvider = module.featureProvider
    // Feedback counts as enabled only when the module supplies a launcher, and this is read once
    // at construction.
    private val feedbackEnabled = module.feedbackLauncher != null
    // Keeps the running collection so the next load can cancel it; otherwise two collectors could
    // both write the state.
    private var loadHomeJob: Job? = null

    val error: Throwable?
        get() = _error.value

    val state: StateFlow<VideoHomePageState> = _state

    // Initialisers and init blocks run in declaration order, so this block sits after the fields
    // that loadHome reads.
    init {
        loadHome()
    }

    // This is evaluated on each read, so every load uses the feature set current at that moment.
    private val favouritesEnabled: Boolean
        get() = featureProvider().contains(MCDPGVideoDestinationFeature.FAVOURITES)

    private fun loadHome() {
        loadHomeJob?.cancel()
        loadHomeJob = viewModelScope.launch(mainDispatcher) {
            val flow =
                withContext(ioDispatcher) {
                    combine(getHomeUseCase(pageConfig, favouritesEnabled), feedbackUseCase.canShow()) { result, showFeedback ->
                        Pair(result, showFeedback)
                    }
                }
            // combine emits whenever either source emits, pairing it with the latest value of the
            // other, so a new feedback value alone produces another state update.
            flow.collect { (pageData, showFeedback) ->
                _state.updateContent { copy(isRefreshing = false) }
                when (pageData) {
                    is AmaliaResult.Success -> onSuccess(pageData.value, showFeedback)
                    is AmaliaResult.Failure -> onFailure(pageData.e)
                }
            }
        }
    }

    // On failure the state is not changed; the error is only reported and exposed.
    private fun onFailure(throwable: Throwable) {
        videoReporting.handleException(throwable)
        setError(throwable)
    }

    private fun onSuccess(
        pageData: AmaliaVideoPageData,
        showFeedback: Boolean,
    ) {
        _state.update {
            // The dialog shows only when a launcher exists and the use case allows it; a null
            // launcher with canShow true gives false.
            VideoHomePageState.Content(pageConfig, pageData, feedbackEnabled, feedbackEnabled && showFeedback)
        }
    }

    private fun setError(e: Throwable?) {
        _error.value = e
    }

    // The block is applied to the current content of the public state; nothing happens while not showing content.
    private fun MutableStateFlow<VideoHomePageState>.updateContent(block: VideoHomePageState.Content.() -> VideoHomePageState.Content) {
        val content = state.value as? VideoHomePageState.Content ?: return
        update { block(content) }
    }

    // The dialog is hidden locally at once, and the shown record is written in a coroutine that
    // loadHomeJob does not cancel.
    fun onDismissFeedbackDialog() {
        _state.updateContent { copy(showFeedback = false) }
        viewModelScope.launch(mainDispatcher) {
            feedbackUseCase.setShown()
        }
    }

    fun onErrorConsumed(exception: Throwable) {
        // The equality check means an error set after the UI read this one is not cleared by
        // mistake.
        if (error == exception) {
            setError(null)
        }
    }

    fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }

    fun onRefresh() {
        // The flag is set before reloading, and the first emission of the new load resets it.
        _state.updateContent { copy(isRefreshing = true) }
        loadHome()
    }

    fun onRetry() {
        // The error is cleared first so the UI stops showing it; a new failure sets it again.
        setError(null)
        loadHome()
    }

    override fun isFavouriteShow(showId: String): Flow<Boolean> {
        return favouriteViewModel.isFavouriteShow(showId)
    }

    override fun isSubscribed(urn: String): Flow<Boolean> {
        return pushSubscriptionViewModel.isSubscribed(urn)
    }

    override fun onSubscribeClick(
        urn: String,
        isSubscribed: Boolean,
    ) {
        pushSubscriptionViewModel.onSubscribeClick(urn, isSubscribed)
    }

    override fun onToggleFavouriteShow(
        favourite: Favourite,
        isFavourite: Boolean,
    ) {
        favouriteViewModel.onToggleFavouriteShow(favourite, isFavourite)
    }
}
