/*
 * Drives a video production overlay by loading page data for one production id and turning each
 * result into UI state or an error. The production id flow is combined with a refresh trigger, and
 * each emission runs the production page use case and passes its result to onResult. A successful
 * page gets its tiles marked as playing, and the first featured player becomes the PlayerState.
 * That player also supplies the auto-play-next id, and its live event, if any, schedules a later
 * refresh. Favourites and push subscription behaviour are delegated to the injected view models.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import properties.GlobalProperties
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPeldeRioData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoGridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveEventData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPlayerData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTileComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoProductionPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.ui.ads.VideoDestinationOverlayAdPropertiesProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.DefaultPushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.ProductionOverlayState.ContentState
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.ProductionOverlayState.ContentState.PlayerState
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.findId
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.getPathSegments
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ShareContentType
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.video.tracking.VideoDestinationOverlayTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTrackingParameters
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGAdTrackingProperties

internal class ProductionOverlayViewModel(
    private val pageConfig: AmaliaVideoPageConfig,
    private val adPropertiesProvider: VideoDestinationOverlayAdPropertiesProvider,
    private val productionPageUseCase: AmaliaVideoProductionPageUseCase,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val trackingPropertiesProvider: VideoDestinationOverlayTrackingPropertiesProvider,
    favouritesViewModel: DefaultFavouritesViewModel,
    pushSubscriptionViewModal: DefaultPushSubscriptionViewModel,
    private val refreshScheduler: ProductionOverlayRefreshScheduler,
    adProperties: MCDPGAdTrackingProperties,
    initialProductionId: String,
) : ViewModel(),
    FavouritesViewModel by favouritesViewModel,
    PushSubscriptionViewModel by pushSubscriptionViewModal {
    /**
     * Starts as LoadingState, and updateContent ignores non-content states, so the isRefreshing
     * flag only changes once content has been shown.
     */
    private val mutableState = MutableStateFlow<ProductionOverlayState>(ProductionOverlayState.LoadingState)
    private val mutableProductionId = MutableStateFlow(initialProductionId)
    /**
     * Holds one pending signal and drops the oldest on overflow, so tryEmit never suspends and
     * several quick refresh requests collapse into one.
     */
    private val mutableRefreshFlow = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private var refreshJob: Job? = null
    /**
     * Only the very first load asks the use case without forcing a refresh; after a success or any
     * user or auto-play selection, every load is forced.
     */
    private var isInitialLoad = true
    /**
     * Set on each successful page that has a featured player, and read by onVideoComplete to
     * choose the next production.
     */
    private var autoPlayNextVideoId: String? = null
    private var trackingParameters = AmaliaVideoTrackingParameters(
        startingMethod = AmaliaVideoStartingMethod.ClickToPlay,
        playbackMode = AmaliaVideoPlayerPlaybackMode.DestinationOverlay,
        adProperties = adProperties,
    )

    /**
     * Compose state read by the UI, and cleared through onErrorConsumed or onRetry.
     */
    var error by mutableStateOf<Throwable?>(null)
        private set

    init {
        adPropertiesProvider.onInit()
        trackingPropertiesProvider.onInit()

        // Records the current starting method in the global properties; updateProductionId
        // overwrites it on each switch.
        GlobalProperties.instance.put("player_starting_method", trackingParameters.startingMethod.id)

        viewModelScope.launch {
            // onStart gives the refresh flow an initial value, so combine emits at once for the
            // initial id. For example, the initial id A loads A, onVideoSelected("B") loads B, and
            // onRefresh loads B again.
            combine(mutableProductionId, mutableRefreshFlow.onStart { emit(Unit) }) { productionId, _ ->
                productionId
            }
                .map { loadProductionPage(it) }
                .collect(::onResult)
        }
    }

    private suspend fun loadProductionPage(productionId: String): AmaliaResult<AmaliaVideoPageData> {
        val refresh = !isInitialLoad
        return productionPageUseCase.invoke(
            productionId = productionId,
            forceRefresh = refresh,
            pageConfig = pageConfig,
        )
    }

    private fun getAutoPlayNextVideoId(data: AmaliaVideoPlayerData): String? {
        val link = data.autoPlayNextLink ?: return null
        // Takes the last path segment of the link target and extracts an id from it, giving null
        // when there is no link or no segments.
        return link.to.getPathSegments()?.lastOrNull()?.findId()
    }

    /**
     * Only bar, square and responsive tiles carry isPlaying; each is true exactly when the tile id
     * equals the production id current when the result arrives.
     */
    private fun markIsPlaying(list: List<AmaliaVideoTileComponent>): List<AmaliaVideoTileComponent> = list.map { item ->
        when (item) {
            is AmaliaVideoBarData -> item.copy(
                isPlaying = item.id == currentProductionId,
            )

            is AmaliaVideoSquareData -> item.copy(
                isPlaying = item.id == currentProductionId,
            )

            is AmaliaVideoResponsiveData -> item.copy(
                isPlaying = item.id == currentProductionId,
            )

            else -> item
        }
    }

    /**
     * Clears the refreshing flag before branching, so the pull-to-refresh indicator stops on
     * failure as well; a failure keeps the previous content.
     */
    private fun onResult(result: AmaliaResult<AmaliaVideoPageData>) {
        mutableState.updateContent { state ->
            state.copy(isRefreshing = false)
        }

        when (result) {
            is AmaliaResult.Failure -> setError(result.e)
            is AmaliaResult.Success -> onSuccess(result.value)
        }
    }

    private fun onSuccess(pageData: AmaliaVideoPageData) {
        isInitialLoad = false
        // Only the first player among the featured components is used, and there may be none.
        val playerData = pageData.featured.filterIsInstance<AmaliaVideoPlayerData>().firstOrNull()
        val updatedPageData = pageData.copy(
            content = pageData.content.map { component ->
                when (component) {
                    is AmaliaPeldeRioData ->
                        component.copy(items = markIsPlaying(component.items))

                    is AmaliaVideoGridListData ->
                        component.copy(items = markIsPlaying(component.items))

                    else -> component
                }
            }.toImmutableList(),
        )

        playerData?.let { data ->
            data.liveEvent?.let(::startRefreshTimer)
            autoPlayNextVideoId = getAutoPlayNextVideoId(data)
        }

        val playerState = playerData?.let {
            PlayerState(
                data = it,
                trackingParameters = trackingParameters,
            )
        }

        // Replaces the whole state, so a LoadingState becomes content here on the first success.
        mutableState.update {
            ContentState(
                pageData = updatedPageData,
                playerState = playerState,
            )
        }
    }

    /**
     * The JVM name avoids a clash with the generated private setter of the error property, which
     * has the same setError(Throwable?) signature.
     */
    @JvmName("updateError")
    private fun setError(e: Throwable?) {
        error = e
    }

    private fun startRefreshTimer(liveEvent: AmaliaVideoLiveEventData) {
        // Cancels any earlier schedule so that at most one refresh is pending from this method;
        // the returned job is kept for onCleared.
        refreshJob?.cancel()
        refreshJob = refreshScheduler.maybeScheduleRefresh(liveEvent, viewModelScope) {
            mutableRefreshFlow.tryEmit(Unit)
        }
    }

    // Only applies when the current state already shows content
    private fun MutableStateFlow<ProductionOverlayState>.updateContent(
        block: (ContentState) -> ContentState,
    ) {
        // Reads the current value once and applies the block to that snapshot; any other state
        // leaves the flow unchanged.
        val content = state.value as? ContentState ?: return
        update { block(content) }
    }

    private fun updateProductionId(productionId: String, startingMethod: AmaliaVideoStartingMethod) {
        GlobalProperties.instance.put("player_starting_method", startingMethod.id)
        // Derives tracking parameters for the next play; the next successful load puts them into
        // its PlayerState.
        trackingParameters = trackingParameters.copyNextPlay(startingMethod)
        // StateFlow ignores equal values, so selecting the production already shown does not
        // trigger a reload.
        mutableProductionId.update { productionId }
    }

    val currentProductionId: String get() = mutableProductionId.value

    val state: StateFlow<ProductionOverlayState> get() = mutableState

    /**
     * Releases both property providers and stops a pending live refresh; the collector in init
     * ends with viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
        adPropertiesProvider.onCleared()
        trackingPropertiesProvider.onCleared()
        refreshJob?.cancel()
    }

    fun onErrorConsumed(exception: Throwable) {
        // Clears only if the consumed error is still the one held, so a newer error set in the
        // meantime stays visible.
        if (error == exception) {
            setError(null)
        }
    }

    fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }

    /**
     * Sets the flag and triggers a reload of the current id; onResult resets the flag when that
     * load finishes.
     */
    fun onRefresh() {
        mutableState.updateContent { state -> state.copy(isRefreshing = true) }
        mutableRefreshFlow.tryEmit(Unit)
    }

    /**
     * Clears the error first, then reloads the current production, which also works while the
     * state is still LoadingState.
     */
    fun onRetry() {
        setError(null)
        mutableRefreshFlow.tryEmit(Unit)
    }

    fun onShareClick() {
        trackingReducer.onShareClick(ShareContentType.Video(currentProductionId))
    }

    fun onVideoComplete() {
        // Does nothing when the last page had no auto-play-next link or no id could be extracted
        // from it.
        val id = autoPlayNextVideoId
        if (id != null) {
            // Ensures the load for the next production forces a refresh.
            isInitialLoad = false
            updateProductionId(id, AmaliaVideoStartingMethod.AutoPlayNext)
        }
    }

    fun onVideoFirstFrameDisplayed() {
        adPropertiesProvider.onVideoFirstFrameDisplayed()
    }

    fun onVideoSelected(productionId: String) {
        // Marks later loads as refreshes, even if the selection comes before the first load has
        // succeeded.
        isInitialLoad = false
        updateProductionId(productionId, AmaliaVideoStartingMethod.ClickToPlay)
    }
}
