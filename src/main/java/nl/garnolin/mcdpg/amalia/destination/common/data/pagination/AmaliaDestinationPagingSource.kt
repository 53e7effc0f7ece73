/*
 * Subclasses supply the fetches and mappings, and load picks one of them by key. A failure becomes
 * whatever mapErrorResult returns, and a success becomes a page. Paging only runs forward, because
 * no page ever gets a previous key.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.pagination

import androidx.paging.PagingSource
import androidx.paging.PagingState
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Base of the destinations' paging: key 0 loads the first page as one [Component], each next key
 * loads [pageSize] tiles from offset key * [pageSize]; an empty page ends paging.
 */
abstract class AmaliaDestinationPagingSource<T : Any>(
    private val id: String,
    private val pageSize: Int,
) : PagingSource<Int, T>() {

    /**
     * Fetches key 0, whose whole result is one component that mapInitialPageComponent turns into
     * the first page's items.
     */
    abstract suspend fun getInitialItems(id: String, pageSize: Int): AmaliaResult<Component>

    abstract fun mapInitialPageComponent(component: Component): List<T>

    abstract suspend fun getNextItems(id: String, itemsOffset: Int, pageSize: Int): AmaliaResult<List<TileComponent>>

    abstract fun mapNextPageItems(items: List<TileComponent>): List<T>

    /**
     * Override this to change how a failed fetch is reported; by default the exception is wrapped
     * unchanged.
     */
    open fun mapErrorResult(exception: Throwable): LoadResult.Error<Int, T> = LoadResult.Error(exception)

    /**
     * Refreshes from the page nearest the anchor: prevKey is always null here, so a page with
     * nextKey 3 gives key 2, and a page with neither key gives null, which load reads as 0.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? =
        state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { page -> page.prevKey?.plus(1) ?: page.nextKey?.minus(1) }
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // A null key, as on the first load, means the initial page.
        val page = params.key ?: 0
        val items = if (page == 0) {
            // A failure returns from load at once, so nothing is mapped and no page is built.
            when (val result = getInitialItems(id, pageSize)) {
                is AmaliaResult.Success -> mapInitialPageComponent(result.value)
                is AmaliaResult.Failure -> return mapErrorResult(result.e)
            }
        } else {
            // For example, key 2 with pageSize 20 asks for 20 tiles from offset 40.
            when (val result = getNextItems(id, page * pageSize, pageSize)) {
                is AmaliaResult.Success -> mapNextPageItems(result.value)
                is AmaliaResult.Failure -> return mapErrorResult(result.e)
            }
        }
        // The end is judged on the mapped list, so a fetch whose tiles all map away also ends
        // paging.
        return LoadResult.Page(data = items, prevKey = null, nextKey = if (items.isEmpty()) null else page + 1)
    }
}
