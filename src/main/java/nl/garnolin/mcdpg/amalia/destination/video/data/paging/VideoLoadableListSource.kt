/*
 * Serves video tiles to Paging page by page. Page 0 comes from the content already embedded in the
 * list response, and later pages are fetched from the API through the response's load-more path.
 * Both routes pass raw tiles through the tile mapper in mapPage, which drops tiles it cannot map
 * and decides whether another page follows. Paging only moves forward because prevKey is always
 * null. A failed API call becomes a LoadResult.Error carrying the failure's exception.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoTileMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTileComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.destination.video.data.network.response.VideoLoadableListResponse
import nl.garnolin.mcdpg.amalia.destination.video.data.network.response.VideoTileResponse
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * A [PagingSource] implementation that loads more videos via the given [VideoDestinationApi],
 * using [VideoLoadableListResponse.loadMorePath] as the base url for next pages.
 */
internal class VideoLoadableListSource(
    private val api: VideoDestinationApi,
    private val component: VideoLoadableListResponse,
    private val tileMapper: VideoTileMapper,
    private val pageConfig: AmaliaVideoPageConfig
) : PagingSource<Int, AmaliaVideoTileComponent>() {

    /**
     * Fixed page size used both for the request count and for the offset sent to the API.
     */
    private val pageSize = 15
    private val nextPath = component.loadMorePath

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AmaliaVideoTileComponent> {
        // A null key means the first load, so it is treated as page 0.
        val pageKey = params.key ?: 0
        return when (pageKey) {
            0 -> getInitialItems(pageKey)
            else -> getNextItems(pageKey)
        }
    }

    private fun getInitialItems(pageKey: Int): LoadResult.Page<Int, AmaliaVideoTileComponent> {
        return mapInitialItems(pageKey = pageKey, component = component)
    }

    private suspend fun getNextItems(pageKey: Int): LoadResult<Int, AmaliaVideoTileComponent> {
        // Without a load-more path there is nothing to fetch, so an empty page with no next key is
        // returned and paging ends.
        val path = nextPath ?: return mapNextItems(pageKey = pageKey, items = emptyList())
        // The offset is pageKey times pageSize, so page 2 asks for 15 items starting at 30, and
        // page 1 starts at 15 however many tiles the embedded content held.
        return when (val result = api.getNextPage(path, pageKey * pageSize, pageSize, pageConfig)) {
            is AmaliaResult.Success -> mapNextItems(pageKey = pageKey, items = result.value)
            is AmaliaResult.Failure -> mapErrorResult(result.e)
        }
    }

    private fun mapErrorResult(exception: Throwable): LoadResult.Error<Int, AmaliaVideoTileComponent> {
        return LoadResult.Error(exception)
    }

    private fun mapInitialItems(
        pageKey: Int,
        component: VideoLoadableListResponse
    ): LoadResult.Page<Int, AmaliaVideoTileComponent> {
        return mapPage(component.content, pageKey)
    }

    private fun mapNextItems(
        pageKey: Int,
        items: List<VideoTileResponse>
    ): LoadResult.Page<Int, AmaliaVideoTileComponent> {
        return mapPage(items, pageKey)
    }

    @Suppress(
        "OVERRIDE_DEPRECATION"
    )
    override fun getRefreshKey(state: PagingState<Int, AmaliaVideoTileComponent>): Int? {
        // Takes the page closest to the anchor and uses nextKey minus 1, or else prevKey plus 1.
        // Because prevKey is always null, a last page with no nextKey gives null, and the refresh
        // then restarts at page 0.
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.nextKey?.minus(1)
                ?: anchorPage?.prevKey?.plus(1)
        }
    }

    private fun mapPage(
        items: List<VideoTileResponse>,
        pageKey: Int
    ): LoadResult.Page<Int, AmaliaVideoTileComponent> {
        // Tiles the mapper turns into null are dropped, so a page can hold fewer tiles than were
        // received.
        val data = items.mapNotNull {
            tileMapper.map(
                listType = AmaliaVideoTeaserMetaData.ListType.List,
                component = it,
                publishMetadata = null
            )
        }

        // A next key is set only when this page produced tiles and a load-more path exists. For
        // example, page 3 with tiles gives nextKey 4, while an empty page ends paging.
        return LoadResult.Page(
            data = data,
            prevKey = null,
            nextKey = if (data.isNotEmpty() && nextPath != null) pageKey + 1 else null
        )
    }
}
