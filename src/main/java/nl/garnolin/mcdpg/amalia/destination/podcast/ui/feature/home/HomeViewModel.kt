/*
 * Backs the podcast home screen: it loads the home page sections and exposes them, together with
 * the error, refresh flag and open series description, as Compose state. UI input arrives through
 * onAction, which sends each action to a private handler. Most handlers record a tracking call
 * first and then emit a one-shot event on eventFlow for the screen to carry out. Refresh and
 * progress reset restart section loading by cancelling the running collection and starting a new
 * one. Favourites calls are delegated to the injected favouritesViewModel.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import android.content.res.Configuration
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSizeCalculator
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.AmaliaPodcastDestinationResetEpisodeProgressUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.AmaliaPodcastDestinationToggleBookmarkUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page.AmaliaPodcastDestinationGetHomePageUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.AmaliaPodcastDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.PodcastFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducerHome
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class HomeViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val bookmarkUseCase: AmaliaPodcastDestinationToggleBookmarkUsecase,
    private val getPage: AmaliaPodcastDestinationGetHomePageUseCase,
    private val favouritesViewModel: DefaultFavouritesViewModel,
    private val module: AmaliaDestinationPodcastUiModule,
    private val resetProgress: AmaliaPodcastDestinationResetEpisodeProgressUseCase,
    private val podcastReporting: AmaliaPodcastDestinationReporting,
    private val tracking: PodcastDestinationInteractionTrackingReducerHome,
) : ViewModel(), PodcastFavouritesViewModel by favouritesViewModel {

    /**
     * Holds the running section collection so that observeSections can cancel it first; this stops
     * an older collection from overwriting sections after a reload.
     */
    private var observeSectionsJob: Job? = null

    /**
     * A null toolbar text from the module becomes an empty string, so the UI never receives null
     * here.
     */
    val toolbarText = module.toolbarText.orEmpty()
    val showBackButton = module.showTopLevelBackButton
    /**
     * Set when loading fails. It is cleared when each new observation starts, and by
     * onErrorConsumed only when the same instance is passed back.
     */
    var error: Throwable? by mutableStateOf(null)
        private set
    var sections by mutableStateOf(emptyList<AmaliaPodcastDestinationHomePageSection>())
        private set

    var displayedPodcastInfo: PodcastInfo? by mutableStateOf(null)
        private set

    var isRefreshing by mutableStateOf(false)
        private set

    /**
     * tryEmit never suspends here: the single extra slot with DROP_OLDEST means that when two
     * events come before the collector takes the first, the older one is lost. With zero replay,
     * events emitted while nothing collects are also lost.
     */
    private val _eventFlow = MutableSharedFlow<PodcastHomeEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val eventFlow: SharedFlow<PodcastHomeEvent>
        get() = _eventFlow

    /**
     * Loading starts as soon as the ViewModel is built, and the page load is tracked once per
     * instance.
     */
    init {
        observeSections()
        trackPageLoad()
    }

    /**
     * sectionIndex must be a valid index into the current sections list; the tracking handlers
     * below call this with the index supplied by the UI.
     */
    private fun getSectionTitle(sectionIndex: Int): String {
        return sections[sectionIndex].title
    }

    private fun observeSections() {
        // Cancelling before reassigning means only one collection at a time writes sections, error
        // and isRefreshing.
        observeSectionsJob?.cancel(message = "observeSections invoked")
        observeSectionsJob =
            viewModelScope.launch(mainDispatcher) {
                // Clears any earlier error so that a retry starts from a clean state before the
                // first result arrives.
                error = null
                withContext(ioDispatcher) {
                    // Only the getPage call runs on ioDispatcher; the value it returns is
                    // collected back on mainDispatcher, so all state writes happen there. The
                    // bookmark feature flag is read again on every observation.
                    getPage(
                        includeBookmarkSFeature = isBookmarkingEnabled(),
                    )
                }.collect { result ->
                    when (result) {
                        is AmaliaResult.Success -> sections = result.value
                        is AmaliaResult.Failure -> {
                            // The failure is reported first and then exposed to the UI; sections
                            // keep their last successful value.
                            podcastReporting.handleException(exception = result.e)
                            error = result.e
                        }
                    }
                    // Runs after every result, success or failure, so the refresh indicator turned
                    // on by a Refresh action stops at the first new result.
                    isRefreshing = false
                }
            }
    }

    fun hideDescription() {
        displayedPodcastInfo = null
    }

    private fun onAlbumClick(
        album: AmaliaPodcastDestinationAlbum,
        itemIndex: Int,
        sectionIndex: Int,
    ) {
        // Tracking is recorded before the navigation event is emitted, using the album's item and
        // section position and the section title.
        tracking.onPodcastAlbumClick(album.id, itemIndex, sectionIndex, getSectionTitle(sectionIndex))
        _eventFlow.tryEmit(PodcastHomeEvent.OpenSeries(album.id))
    }

    private fun onArticleAudioPlay(
        items: List<MCDPGArticleAudioMetadata>,
        startIndex: Int,
        sectionIndex: Int,
    ) {
        // startIndex must lie inside items; the whole list and the index go into the event so that
        // playback can start mid-list.
        val metadata = items[startIndex]
        tracking.onArticleAudioClick(metadata.publicationId, startIndex, sectionIndex, getSectionTitle(sectionIndex))
        _eventFlow.tryEmit(
            PodcastHomeEvent.PlayArticleAudio(items, startIndex),
        )
    }

    private fun onEpisodeClick(
        sectionIndex: Int,
        itemIndex: Int,
        episode: AmaliaPodcastDestinationEpisode,
    ) {
        tracking.onEpisodeClick(episode.id, itemIndex, sectionIndex, getSectionTitle(sectionIndex))
        _eventFlow.tryEmit(PodcastHomeEvent.OpenEpisode(episode.id))
    }

    private fun onEpisodePlay(
        id: String,
        queuedIds: List<String>,
        itemIndex: Int,
        sectionIndex: Int,
    ) {
        tracking.onEpisodePlay(id, itemIndex, sectionIndex, getSectionTitle(sectionIndex))
        // The played id travels separately from the queue ids, so the queue can be empty while the
        // episode still plays.
        _eventFlow.tryEmit(PodcastHomeEvent.PlayPodcastEpisode(id, queuedIds))
    }

    private fun onHighlightClick(
        highlight: AmaliaPodcastDestinationHighlight,
        itemIndex: Int,
        sectionIndex: Int,
    ) {
        tracking.onPodcastHighlightClick(highlight.id, itemIndex, sectionIndex, getSectionTitle(sectionIndex))
        // A highlight opens its series through the same OpenSeries event as an album click; only
        // the tracking call differs.
        _eventFlow.tryEmit(PodcastHomeEvent.OpenSeries(highlight.id))
    }

    /**
     * This path sends no tracking call, unlike the click handlers above it.
     */
    private fun onOpenEpisodeSeries(seriesId: String) {
        _eventFlow.tryEmit(PodcastHomeEvent.OpenSeries(seriesId))
    }

    private fun onResetEpisodeProgress(episode: AmaliaPodcastDestinationEpisode) {
        // The order is tracking, then the reset, then a full reload. The page is fetched again
        // only after resetProgress returns, so the new sections reflect the reset.
        tracking.onContinueListeningItemRemove(episodeId = episode.id)
        viewModelScope.launch(mainDispatcher) {
            resetProgress(episode.id)
            observeSections()
        }
    }

    private fun onShareEpisode(episode: AmaliaPodcastDestinationEpisode) {
        // An episode without a share URL emits nothing.
        episode.shareUrl?.let { shareUrl ->
            val shareRequest = ShareRequest(shareUrl, episode.title, episode.imageUrl)
            val event = PodcastHomeEvent.ShareEpisode(shareRequest)
            _eventFlow.tryEmit(event)
        }
    }

    private fun onToggleEpisodeBookmark(episode: AmaliaPodcastDestinationEpisode) {
        viewModelScope.launch(mainDispatcher) {
            // Any value other than true counts as not bookmarked and adds the bookmark; the
            // tracking call records the new state, not the old one.
            when (episode.isBookmarked) {
                true -> {
                    bookmarkUseCase.removeBookmark(id = episode.id)
                    tracking.onBookmarkChanged(id = episode.id, state = false)
                }

                else -> {
                    bookmarkUseCase.addBookmark(id = episode.id)
                    tracking.onBookmarkChanged(id = episode.id, state = true)
                }
            }
        }
    }

    private fun trackPageLoad() {
        tracking.onPageLoad()
    }

    /**
     * Maps the computed device size to a grid column count, for example Medium gives 3 columns and
     * ExtraLarge gives 6.
     */
    fun getColumnCount(configuration: Configuration): Int =
        when (AmaliaDeviceSizeCalculator.compute(configuration)) {
            AmaliaDeviceSize.Small -> 2
            AmaliaDeviceSize.Medium -> 3
            AmaliaDeviceSize.Large -> 4
            AmaliaDeviceSize.ExtraLarge -> 6
        }

    /**
     * The feature list is read again on each call, so the answer follows the module's provider
     * each time.
     */
    fun isBookmarkingEnabled() = module.featureProvider().contains(MCDPGDestinationPodcastUiFeature.Bookmark)

    fun onAction(action: PodcastHomeAction) {
        when (action) {
            is PodcastHomeAction.AlbumClick ->
                onAlbumClick(action.album, action.index, action.sectionIndex)

            is PodcastHomeAction.HighlightClick ->
                onHighlightClick(action.highlight, action.index, action.sectionIndex)

            is PodcastHomeAction.EpisodeClick ->
                onEpisodeClick(action.sectionIndex, action.index, action.episode)

            is PodcastHomeAction.EpisodePlay -> {
                val id = action.episode.id
                // The queue becomes a list of episode ids only; the tapped episode's id is taken
                // separately above.
                val queuedIds = action.queuedEpisodes.map(AmaliaPodcastDestinationEpisode::id)
                onEpisodePlay(id, queuedIds, action.index, action.sectionIndex)
            }

            is PodcastHomeAction.OpenSeries -> onOpenEpisodeSeries(action.seriesId)

            is PodcastHomeAction.ResetEpisodeProgress -> onResetEpisodeProgress(action.episode)

            is PodcastHomeAction.ShareEpisode -> onShareEpisode(action.episode)

            is PodcastHomeAction.ToggleEpisodeBookmark -> onToggleEpisodeBookmark(action.episode)

            // Back press and open bookmarks only emit events; navigation itself is left to the
            // event's collector.
            PodcastHomeAction.BackPressed -> _eventFlow.tryEmit(PodcastHomeEvent.NavigateBack)

            PodcastHomeAction.OpenBookmarks -> _eventFlow.tryEmit(PodcastHomeEvent.OpenBookmarks)

            is PodcastHomeAction.OpenSeriesDescription ->
                displayedPodcastInfo = action.podcastInfo

            is PodcastHomeAction.ArticleAudioPlay ->
                onArticleAudioPlay(action.items, action.startIndex, action.sectionIndex)

            is PodcastHomeAction.Refresh -> viewModelScope.launch {
                // The flag is set before loading restarts and is cleared in observeSections by the
                // first result of the new collection.
                isRefreshing = true
                observeSections()
            }
        }
    }

    fun onErrorConsumed(exception: Throwable) {
        // Throwable does not override equals, so this clears the error only if it is still the
        // same instance; a newer error set in the meantime stays.
        if (error == exception) {
            error = null
        }
    }

    /**
     * Unlike the Refresh action, this reloads without setting isRefreshing.
     */
    fun refresh() = observeSections()
}
