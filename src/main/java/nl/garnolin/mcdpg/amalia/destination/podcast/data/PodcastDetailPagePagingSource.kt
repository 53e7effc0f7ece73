/*
 * Pages a podcast's detail content by filling in the hooks of AmaliaDestinationPagingSource. The
 * first load fetches the podcast's episode component, and later loads fetch more episode tiles
 * from an item offset. Results pass through unchanged, while client-error HTTP failures are
 * rewritten as a page-not-found exception for this podcast. A nested factory builds new sources
 * with a fixed page size.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data

import androidx.paging.PagingSource
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.pagination.AmaliaDestinationPagingSource
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageNotFoundException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.network.responsecode.AmaliaHttpResponseCode
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class PodcastDetailPagePagingSource(
    private val podcastId: String,
    private val podcastDestinationApi: PodcastDestinationApi,
    pageSize: Int
) : AmaliaDestinationPagingSource<Component>(podcastId, pageSize) {

    /**
     * The API answers with a single component rather than a list of items.
     */
    override suspend fun getInitialItems(id: String, pageSize: Int): AmaliaResult<Component> {
        return podcastDestinationApi.getPodcastEpisodes(id, pageSize)
    }

    override suspend fun getNextItems(id: String, itemsOffset: Int, pageSize: Int): AmaliaResult<List<TileComponent>> {
        return podcastDestinationApi.getMoreEpisodes(id, itemsOffset, pageSize)
    }

    /**
     * The initial response becomes a one-element page holding that component.
     */
    override fun mapInitialPageComponent(component: Component): List<Component> = listOf(component)
    override fun mapNextPageItems(items: List<TileComponent>): List<TileComponent> = items
    /**
     * Only HTTP errors whose code AmaliaHttpResponseCode.Class.isClientError accepts become the
     * not-found exception carrying podcastId. Other HTTP errors and all non-HTTP failures are
     * returned as they came.
     */
    override fun mapErrorResult(exception: Throwable): PagingSource.LoadResult.Error<Int, Component> {
        var mappedException: Throwable = exception
        if (exception is AmaliaNetworkException.HttpError) {
            mappedException = if (AmaliaHttpResponseCode.Class.isClientError(exception.code)) {
                AmaliaPodcastDestinationDetailPageNotFoundException(
                    id = podcastId
                )
            } else exception
        }
        return PagingSource.LoadResult.Error(mappedException)
    }

    /**
     * Unless a page size is given, every source this factory creates loads 15 items per request.
     */
    class Factory(private val podcastDestinationApi: PodcastDestinationApi, private val pageSize: Int = 15) {
        /**
         * Paging sources cannot be reused after invalidation, so each podcast and each refresh
         * needs a new source, each with the factory's page size.
         */
        fun createPagingSource(podcastId: String): PodcastDetailPagePagingSource {
            return PodcastDetailPagePagingSource(
                podcastId = podcastId,
                podcastDestinationApi = podcastDestinationApi,
                pageSize = pageSize
            )
        }
    }
}
