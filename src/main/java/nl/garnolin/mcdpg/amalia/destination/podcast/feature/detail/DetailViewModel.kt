/*
 * Exposes a paged list of detail items for one podcast id and loads bookmarks as soon as the view
 * model is created. Pager items flow through a cache in viewModelScope, then a per-page map that
 * reports the first highlight title to tracking, then a step that inserts dividers. The
 * isDetailPageTracked flag ties the mapping step to maybeTrackDetailPage so tracking fires at most
 * once.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.podcast.AmaliaPodcastDestinationUiSettings
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailDivider
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.GetPodcastDestinationDetailPageItemsPagerUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.tracking.PodcastDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.podcastbookmark.MCDPGPodcastBookmarkProvider

internal class DetailViewModel(
    private val podcastId: String,
    private val getDetailPageItemsPager: GetPodcastDestinationDetailPageItemsPagerUseCase,
    private val tracking: PodcastDestinationInteractionTrackingReducer,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
    moduleSettings: AmaliaPodcastDestinationUiSettings,
    mainDispatcher: CoroutineDispatcher,
) : ViewModel() {
    val toolbarImageRes: Int? = moduleSettings.toolbarImage

    /**
     * Never reset, so the tracking call cannot repeat for the lifetime of this view model.
     */
    private var isDetailPageTracked: Boolean = false

    init {
        // Launched in viewModelScope, so loading is cancelled when the view model is cleared.
        viewModelScope.launch(mainDispatcher) {
            podcastBookmarkProvider.loadBookmarks()
        }
    }

    /**
     * Lazy, so the pager is built once, on first access. The map after cachedIn runs again for
     * each new collector, which is why tracking relies on the flag.
     */
    val detailPagingDataFlow: Flow<PagingData<DetailPageItem>> by lazy {
        getDetailPageItemsPager(podcastId)
            .cachedIn(viewModelScope)
            .map { pagingData ->
                pagingData.map { detailPageItem ->
                    if (detailPageItem is DetailHighlight) {
                        maybeTrackDetailPage(detailPageItem.title)
                    }
                    detailPageItem
                }.insertSeparators { before, after ->
                    // A divider goes between two consecutive episodes
                    if (before is DetailEpisode && after is DetailEpisode) {
                        // For episode, episode, highlight this yields one divider between the two
                        // episodes; edge positions get a null neighbour, so no divider.
                        DetailDivider
                    } else {
                        null
                    }
                }
            }
    }

    // Tracks the detail page only once per view model
    internal fun maybeTrackDetailPage(title: String) {
        if (isDetailPageTracked) return
        tracking.onPodcastDetailPage(podcastId, title)
        isDetailPageTracked = true
    }
}
