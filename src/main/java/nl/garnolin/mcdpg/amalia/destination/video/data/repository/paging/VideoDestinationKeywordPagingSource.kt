/*
 * Loads the videos of one keyword for paging: getInitialItems fetches the keyword's first page as
 * a Component, and mapInitialPageComponent turns it into ComponentData. getNextItems and
 * mapNextPageItems then fetch and map further episode tiles by page number. These methods override
 * hooks of AmaliaDestinationPagingSource, which is given the keyword id and page size. HTTP 404
 * and 422 failures are reported as KeywordNotFoundException, and Factory builds each source with
 * the keyword page size from the settings.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.repository.paging

import androidx.paging.PagingSource
import java.net.HttpURLConnection
import nl.garnolin.mcdpg.amalia.destination.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.data.pagination.AmaliaDestinationPagingSource
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaVideoDestinationDataSettings
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.KeywordNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.ComponentMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.TileMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

class VideoDestinationKeywordPagingSource(
    private val keywordId: String,
    private val videoDestinationApi: VideoDestinationApi,
    pageSize: Int,
    private val componentMapper: ComponentMapper,
    private val tileMapper: TileMapper,
) : AmaliaDestinationPagingSource<ComponentData>(
        id = keywordId,
        pageSize = pageSize,
    ) {
    /**
     * Turns a load failure into the paging error result. Only an HttpError can be rewritten; every
     * other throwable is passed through unchanged.
     */
    override fun mapErrorResult(exception: Throwable): PagingSource.LoadResult.Error<Int, ComponentData> =
        if (exception is AmaliaNetworkException.HttpError) {
            when (exception.errorCode) {
                // Both 404 and 422 become a KeywordNotFoundException carrying keywordId, so
                // callers see a single not-found case. For example, errorCode 500 falls to the
                // else branch and keeps the original HttpError.
                HttpURLConnection.HTTP_NOT_FOUND,
                422, // The api gives a 422 for non existing keywords
                -> PagingSource.LoadResult.Error(KeywordNotFoundException(keywordId))
                else -> PagingSource.LoadResult.Error(exception)
            }
        } else {
            PagingSource.LoadResult.Error(exception)
        }

    /**
     * Only a PageComponent is mapped, with null as the title argument; any other Component subtype
     * yields an empty list.
     */
    override fun mapInitialPageComponent(component: Component): List<ComponentData> =
        (component as? PageComponent)?.let { componentMapper.mapPageComponent(it, null) } ?: emptyList()

    /**
     * The base class supplies both id and pageSize, and the response is the keyword's whole first
     * page as one Component.
     */
    override suspend fun getInitialItems(
        id: String,
        pageSize: Int,
    ): AmaliaResult<Component> =
        videoDestinationApi.getKeyword(
            id,
            pageSize,
        )

    /**
     * The base class chooses the page number, and the API returns a plain tile list rather than a
     * page component.
     */
    override suspend fun getNextItems(
        id: String,
        page: Int,
        pageSize: Int,
    ): AmaliaResult<List<TileComponent>> =
        videoDestinationApi.getMoreKeywordEpisodes(
            id,
            page,
            pageSize,
        )

    /**
     * Maps continuation tiles with a null title and the List list type, so they are not tied to
     * any page title.
     */
    override fun mapNextPageItems(items: List<TileComponent>): List<ComponentData> =
        tileMapper.mapTiles(items, null, TeaserMetaData.ListType.List)

    class Factory(
        private val videoDestinationApi: VideoDestinationApi,
        private val videoDestinationDataSettings: AmaliaVideoDestinationDataSettings,
        private val componentMapper: ComponentMapper,
        private val tileMapper: TileMapper,
    ) {
        // Each call returns a new source for the given keyword, using keywordEpisodePageSize as
        // the page size.
        fun createPagingSource(keywordId: String) =
            VideoDestinationKeywordPagingSource(
                keywordId = keywordId,
                videoDestinationApi = videoDestinationApi,
                pageSize = videoDestinationDataSettings.keywordEpisodePageSize,
                componentMapper = componentMapper,
                tileMapper = tileMapper,
            )
    }
}
