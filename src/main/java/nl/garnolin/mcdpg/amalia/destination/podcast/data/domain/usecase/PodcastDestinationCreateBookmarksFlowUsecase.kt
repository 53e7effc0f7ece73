/*
 * Turns the bookmark provider's shared state into a stream of bookmark lists, or one empty list
 * when bookmarking is off. Loading states are dropped, a failure becomes an empty list and a
 * success is sorted newest first by addedTimeMillis.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import nl.garnolin.mcdpg.amalia.podcastbookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcastbookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.podcastbookmark.model.MCDPGPodcastBookmarkListState

internal class PodcastDestinationCreateBookmarksFlowUsecase(
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider
) {
    operator fun invoke(isBookmarkingEnabled: Boolean): Flow<List<MCDPGPodcastBookmark>> {
        return if (isBookmarkingEnabled) {
            // loadBookmarks runs in onSubscription, once the collector is registered on the shared
            // flow, so its resulting state is not missed; filterNot removes Loading before map,
            // leaving that branch unreachable.
            podcastBookmarkProvider
                .bookmarksFlow
                .onSubscription { podcastBookmarkProvider.loadBookmarks() }
                .filterNot { it is MCDPGPodcastBookmarkListState.Loading }
                .map { podcastBookmarksState ->
                    when (podcastBookmarksState) {
                        is MCDPGPodcastBookmarkListState.Success -> podcastBookmarksState
                            .value
                            .sortedByDescending { podcastBookmark -> podcastBookmark.addedTimeMillis }

                        is MCDPGPodcastBookmarkListState.Failure -> listOf()
                        is MCDPGPodcastBookmarkListState.Loading -> error("Should not happen")
                    }
                }
        } else {
            // Emits a single empty list and completes, so the provider is never collected or asked
            // to load.
            flowOf(listOf())
        }
    }
}
