/*
 * Loads one episode page and pairs it with the current bookmark state. The API is called once per
 * collection, and combine reruns the mapping each time the bookmark flow emits. The page data
 * therefore stays fixed while the bookmarked flag follows bookmark changes.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.PodcastDestinationCreateBookmarksFlowUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.PodcastPageMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastEpisodePage
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDestinationApi
import nl.garnolin.mcdpg.amalia.podcastbookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaPodcastDestinationGetEpisodePageUseCase(
    private val api: PodcastDestinationApi,
    private val mapper: PodcastPageMapper,
    private val bookmarksFlowUseCase: PodcastDestinationCreateBookmarksFlowUsecase,
) {
    private fun createPageFlow(episodeId: String) =
        flow {
            // Each new collector triggers a separate API request, because the flow builder is
            // cold.
            emit(api.getEpisodePage(episodeId))
        }

    private fun mapPage(
        episodeId: String,
        component: Component,
        bookmarkItems: List<MCDPGPodcastBookmark>,
    ): AmaliaPodcastEpisodePage {
        val data = mapper.map(component)
        // The flag is true when any bookmark's mcId equals episodeId, so an empty bookmark list
        // always gives false.
        val bookmarked = bookmarkItems.any { it.mcId == episodeId }
        return AmaliaPodcastEpisodePage(data, bookmarked)
    }

    /**
     * The result is mapped with AmaliaResult.map, so mapPage receives the component wrapped in the
     * API result.
     */
    operator fun invoke(
        episodeId: String,
        isBookmarkingEnabled: Boolean,
    ): Flow<AmaliaResult<AmaliaPodcastEpisodePage>> =
        combine(
            createPageFlow(episodeId),
            bookmarksFlowUseCase(isBookmarkingEnabled),
        ) { result, bookmarks ->
            result.map { mapPage(episodeId, it, bookmarks) }
        }
}
