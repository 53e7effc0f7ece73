/*
 * Drives a video production overlay. It loads a production by id from the repository, turns the
 * returned sections into Compose state for the UI, and builds an autoplaying media source for
 * whichever video is current. A load starts at construction, and again on selection, refresh or
 * video completion. Each load sets currentVideoId first, and a successful result is applied only
 * if that id is still current. Filtering the sections also fills videoProductionData and fires
 * page-load tracking. clear ends the ad and tracking providers and cancels the loading scope, so
 * it belongs at the end of the overlay's life.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.production

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nl.garnolin.mcdpg.amalia.destination.video.ui.ads.VideoDestinationOverlayAdPropertiesProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.GridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ShowPosterData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TileData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoProductionData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoTileData
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationProductionRepository
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ShareContentType
import nl.garnolin.mcdpg.amalia.destination.video.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.video.tracking.VideoDestinationOverlayTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

internal class ProductionOverlayViewModel(
    initialProductionId: String,
    private val productionRepository: AmaliaVideoDestinationProductionRepository,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val adPropertiesProvider: VideoDestinationOverlayAdPropertiesProvider,
    private val trackingPropertiesProvider: VideoDestinationOverlayTrackingPropertiesProvider,
    private val mediaSourceFactory: MyChannelsMediaSource.Factory,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Every load runs in this scope, and clear cancels it, which stops any load still in flight.
     */
    private val scope = CoroutineScope(ioDispatcher)

    // region Public properties
    var sections by mutableStateOf<ImmutableList<ComponentData>>(persistentListOf())
        private set
    var error by mutableStateOf<Throwable?>(null)
        private set
    /**
     * Null until a response containing a VideoProductionData section has been applied.
     */
    val shareUrl by derivedStateOf { videoProductionData?.shareUrl }
    var currentVideoId by mutableStateOf(initialProductionId)
        private set
    /**
     * Recomputed only when currentVideoId changes, so each new video gets a fresh source.
     * isVideoMuted is a plain field, not Compose state, so toggling mute does not rebuild the
     * source, but the next source starts with the latest value.
     */
    val videoMediaSource by derivedStateOf {
        mediaSourceFactory.create(currentVideoId).apply {
            playbackOptions.autoPlay = true
            playbackOptions.autoMute = isVideoMuted
        }
    }
    // endregion

    // region Private properties
    private var isInitialLoad = true
    /**
     * Set from each applied response, and null makes onVideoComplete do nothing.
     */
    private var autoPlayNextVideoId: String? = null

    // Mute state is stored separately so we maintain the state on switching to a new VOD, since videoMediaSource
    // is completely recreated during that.
    private var isVideoMuted = false

    /**
     * Filled only by handleSections. If a later response lacks a VideoProductionData section, the
     * previous value stays.
     */
    var videoProductionData by mutableStateOf<VideoProductionData?>(null) // based on sections
        private set
    // endregion

    // region Public methods
    fun clear() {
        adPropertiesProvider.onCleared()
        trackingPropertiesProvider.onCleared()
        scope.cancel()
    }

    fun onErrorConsumed(exception: Throwable) {
        // Clears only if the consumed error is still the current one, so an error raised by a
        // newer load in the meantime is not lost.
        if (error == exception) {
            error = null
        }
    }

    fun onShareClick() {
        trackingReducer.onShareClick(ShareContentType.Video(currentVideoId))
    }

    fun onVideoComplete() {
        // Advances only when the last applied response named a next id, and that load is not an
        // initial one.
        autoPlayNextVideoId?.let {
            isInitialLoad = false
            loadProduction(it)
        }
    }

    fun onVideoSelected(id: String) {
        isInitialLoad = false
        loadProduction(id)
    }

    fun refresh() {
        // Clears the error at once so the UI leaves its error state while the current id is
        // fetched again.
        error = null
        loadProduction(currentVideoId)
    }

    fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }

    fun onVideoFirstFrameDisplayed() {
        adPropertiesProvider.onVideoFirstFrameDisplayed()
    }

    fun setIsVideoMuted(isVideoMuted: Boolean) {
        this.isVideoMuted = isVideoMuted
    }
    // endregion

    // region Private methods
    init {
        // This block sits after every property, so their initializers have run before the first
        // load reads them.
        adPropertiesProvider.onInit()
        trackingPropertiesProvider.onInit()
        loadProduction(initialProductionId)
    }

    private fun loadProduction(id: String) {
        // Set before launching so the UI and media source switch immediately, and so older loads
        // still in flight can tell they are stale.
        currentVideoId = id
        scope.launch {
            when (
                val result = withContext(ioDispatcher) {
                    // The second argument is false only while isInitialLoad is still true, which
                    // holds for the first load until a success, a selection or an auto-advance.
                    productionRepository.getProductions(id, !isInitialLoad)
                }
            ) {
                is AmaliaResult.Success -> result.value.also { productionsResponse ->
                    if (id != currentVideoId) return@launch
                    // Reached only when id is still current. For example, if A is selected and
                    // then B, A's late response is dropped above because currentVideoId is B.
                    sections = handleSections(productionsResponse.sections, id).toImmutableList()
                    isInitialLoad = false
                    autoPlayNextVideoId = productionsResponse.autoPlayNextId
                }

                is AmaliaResult.Failure -> {
                    // A failure is stored whichever id it came from, because the stale check above
                    // applies to successes only.
                    error = result.e
                }
            }
        }
    }

    /**
     * Keeps the sections in order but drops those the overlay does not render. Production data
     * goes into videoProductionData and metadata goes to page-load tracking instead. For example,
     * [MetaData, VideoProductionData, GridListData] yields just the GridListData, with its tiles
     * marked.
     */
    private fun handleSections(
        sections: List<ComponentData>,
        currentVideoId: String,
    ): List<ComponentData> {
        val mutableSections = mutableListOf<ComponentData>()
        for (section in sections) {
            // Each branch yields the section to keep, or null to drop it.
            section.let {
                when (it) {
                    is GridListData ->
                        it.copy(
                            tiles = it.tiles.markIsPlaying(currentVideoId),
                        )

                    is VideoProductionData -> {
                        videoProductionData = it
                        null
                    }
                    is MetaData -> {
                        trackingReducer.onPageLoad(it)
                        null
                    }
                    // We don't need this data
                    is TopNavigationData -> null
                    is ToolbarTitleData -> null
                    else -> it
                }
            }?.also {
                mutableSections.add(it)
            }
        }
        return mutableSections
    }

    /**
     * Returns a copy in which only video tiles have isPlaying set, true where the tile id equals
     * currentVideoId. With currentVideoId "b", video tiles "a" and "b" get false and true. The
     * when expressions have no else, so a new tile subtype must be given a branch here.
     */
    private fun List<TileData>.markIsPlaying(currentVideoId: String): List<TileData> {
        return mutableListOf<TileData>().also { list ->
            for (tile in this) {
                list.add(
                    when (tile) {
                        is ShowPosterData, is PodcastShowData -> tile
                        is VideoTileData ->
                            when (tile) {
                                is VideoBarData -> tile.copy(isPlaying = tile.id == currentVideoId)
                                is VideoResponsiveData -> tile.copy(isPlaying = tile.id == currentVideoId)
                                is VideoSquareData -> tile.copy(isPlaying = tile.id == currentVideoId)
                            }
                    },
                )
            }
        }
    }
    // endregion
}
