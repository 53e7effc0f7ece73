/*
 * Backs the detail page of one podcast. It loads that podcast's paged sections, republishes them
 * through a shared flow that replays the latest value, and remembers the first hero, the first
 * episode and the latest share info as sections pass through. On creation it loads bookmarks and
 * starts observing the page; refresh restarts that observation by cancelling the previous job.
 * Compose-backed fields drive the info overlay, share info and pull-to-refresh state. Bookmark
 * toggles go to a use case, and favourite checks go to the shared favourites model.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.AmaliaPodcastDestinationToggleBookmarkUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page.AmaliaPodcastDestinationGetDetailPageUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.AmaliaPodcastDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.PodcastFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducerDetail
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.podcastbookmark.MCDPGPodcastBookmarkProvider

internal class DetailViewModel(
    private val podcastId: String,
    private val getPage: AmaliaPodcastDestinationGetDetailPageUseCase,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
    private val podcastReporting: AmaliaPodcastDestinationReporting,
    private val mainDispatcher: CoroutineDispatcher,
    private val module: AmaliaDestinationPodcastUiModule,
    private val bookmarkUseCase: AmaliaPodcastDestinationToggleBookmarkUsecase,
    private val favouritesViewModel: DefaultFavouritesViewModel,
    private val tracking: PodcastDestinationInteractionTrackingReducerDetail,
) : ViewModel(), PodcastFavouritesViewModel {

    /**
     * Set by showSeriesInfo and cleared by hideDescription; while it is non-null, that info is
     * meant to be on screen.
     */
    public var displayedPodcastInfo: PodcastInfo? by mutableStateOf(null)
        private set

    /**
     * A plain var, not Compose state, so setting it causes no recomposition. It is filled from the
     * first Episode section seen and is never reset, even on refresh.
     */
    public var firstEpisode: AmaliaPodcastDestinationDetailPageSection.Episode? = null
        private set

    /**
     * Kept so that observePagingData can cancel the running collection before starting a new one;
     * without it, two collections would emit into the same shared flow.
     */
    private var observePagingDataJob: Job? = null

    /**
     * With replay = 1, a collector that subscribes later, such as a recreated screen, gets the
     * latest PagingData right away.
     */
    private val detailPagingDataFlowMutable =
        MutableSharedFlow<PagingData<AmaliaPodcastDestinationDetailPageSection>>(replay = 1)
    public val detailPagingDataFlow: SharedFlow<PagingData<AmaliaPodcastDestinationDetailPageSection>> =
        detailPagingDataFlowMutable.asSharedFlow()

    /**
     * Overwritten by every ShareInfo section that passes through, so it holds the most recent one
     * seen.
     */
    public var shareInfo: AmaliaPodcastDestinationDetailPageSection.ShareInfo? by mutableStateOf(null)
        private set

    /**
     * The setter is public. Refresh sets it to true, and it is cleared when any PagingData arrives
     * or when onPagedLoadError is called.
     */
    public var isRefreshing: Boolean by mutableStateOf(false)

    /**
     * Kept from the first Hero section; getShareData uses its image for section share requests.
     */
    private var hero: AmaliaPodcastDestinationDetailPageSection.Hero? by mutableStateOf(null)

    /**
     * Bookmark loading runs in its own coroutine, so page observation starts without waiting for
     * it.
     */
    init {
        viewModelScope.launch(mainDispatcher) {
            podcastBookmarkProvider.loadBookmarks()
        }
        observePagingData()
    }

    // Remembers the first hero, first episode and latest share info while passing sections through
    private fun createPagingDataFlow(): Flow<PagingData<AmaliaPodcastDestinationDetailPageSection>> =
        getPage(podcastId, isBookmarkingEnabled(), viewModelScope).catch { exception ->
            podcastReporting.handleException(exception)
        }.map { pagingData ->
            isRefreshing = false
            // The per-section lambda runs as items move through the paging pipeline, so these
            // fields fill in as pages are loaded rather than all at once.
            pagingData.map { section ->
                if (section is AmaliaPodcastDestinationDetailPageSection.Hero && hero == null) {
                    hero = section
                    trackPageLoad(section.title)
                }
                if (section is AmaliaPodcastDestinationDetailPageSection.Episode && firstEpisode == null) {
                    firstEpisode = section
                }
                if (section is AmaliaPodcastDestinationDetailPageSection.ShareInfo) {
                    shareInfo = section
                }
                section
            }
        }

    private fun observePagingData() {
        // Cancels the earlier collection first, so a refresh replaces the old stream instead of
        // interleaving with it.
        observePagingDataJob?.cancel("observePagingData restarted")
        observePagingDataJob = viewModelScope.launch(mainDispatcher) {
            // An upstream error is reported by catch, after which the flow completes, so nothing
            // more is emitted until the next refresh.
            createPagingDataFlow().collect {
                detailPagingDataFlowMutable.emit(it)
            }
        }
    }

    private fun showPodcastInfo(
        id: String,
        title: String,
        description: String,
        imageUrl: String,
    ) {
        tracking.onTextExpand(id)
        displayedPodcastInfo = PodcastInfo(
            title = title,
            description = description,
            imageUrl = imageUrl,
        )
    }

    private fun trackPageLoad(podcastTitle: String) {
        tracking.onPageLoad(podcastId, podcastTitle)
    }

    /**
     * Title and URL come from the given section. The image comes from the remembered hero, and it
     * is null if no Hero has passed through yet.
     */
    public fun getShareData(shareInfo: AmaliaPodcastDestinationDetailPageSection.ShareInfo): ShareRequest {
        val title = shareInfo.title
        val url = shareInfo.url
        val imageUrl = hero?.imageUrl
        return ShareRequest(url, title, imageUrl)
    }

    public fun hideDescription() {
        displayedPodcastInfo = null
    }

    /**
     * Read each time the page flow is created and passed to getPage, so a change in features takes
     * effect only after a refresh.
     */
    public fun isBookmarkingEnabled(): Boolean = module.featureProvider()
        .contains(MCDPGDestinationPodcastUiFeature.Bookmark)

    public fun onPagedLoadError() {
        isRefreshing = false
    }

    public fun onPlayFirstEpisodeClick(contentId: String) {
        tracking.onPlayFirstEpisodeClick(contentId)
    }

    public fun refresh() {
        isRefreshing = true
        observePagingData()
    }

    public fun showSeriesInfo(hero: AmaliaPodcastDestinationDetailPageSection.Hero) {
        showPodcastInfo(
            id = hero.seriesId,
            title = hero.title,
            description = hero.description,
            imageUrl = hero.imageUrl,
        )
    }

    /**
     * The action follows the episode's current isBookmarked flag. For example, false leads to
     * addBookmark, then a tracked value of true. Tracking happens only after the use case call
     * returns.
     */
    public fun toggleEpisodeBookmark(episode: AmaliaPodcastDestinationEpisode) {
        viewModelScope.launch(mainDispatcher) {
            if (!episode.isBookmarked) {
                bookmarkUseCase.addBookmark(episode.id)
                tracking.onBookmarkChanged(episode.id, true)
            } else {
                bookmarkUseCase.removeBookmark(episode.id)
                tracking.onBookmarkChanged(episode.id, false)
            }
        }
    }

    /**
     * Returns null when the episode has no shareUrl, so there is nothing to share.
     */
    public fun getShareData(episode: AmaliaPodcastDestinationEpisode): ShareRequest? =
        episode.shareUrl?.let { ShareRequest(it, episode.title, episode.imageUrl) }

    /**
     * Favourite state and toggling are both passed straight to the shared favourites model.
     */
    override fun isFavourite(seriesId: String): Flow<Boolean> =
        favouritesViewModel.isFavourite(seriesId)

    override fun onToggleFavourite(
        favourite: Favourite,
        previousIsFavourite: Boolean,
    ) = favouritesViewModel.onToggleFavourite(
        favourite,
        previousIsFavourite,
    )
}
