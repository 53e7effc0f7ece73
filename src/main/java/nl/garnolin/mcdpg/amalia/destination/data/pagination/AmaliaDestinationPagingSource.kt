package nl.garnolin.mcdpg.amalia.destination.data.pagination

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

import nl.garnolin.mcdpg.amalia.destination.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

/**
 * Generic base class to extend pagination implementations of [PagingSource] for specific destination data types.
 */
public abstract class AmaliaDestinationPagingSource<T : Any>(
    private val id: String,
    private val pageSize: Int,
) : PagingSource<Int, T>() {

    /**
     * Fetch the first block of [Component] data for the given [id] with the specified [pageSize] (max page size)
     *
     * @return [AmaliaResult.Success] with page [Component] data or an [AmaliaResult.Failure]
     * depending on whether this was successful
     */
    abstract suspend fun getInitialItems(id: String, pageSize: Int): AmaliaResult<Component>

    /**
     * Maps the [Component] data to a list of [T] items used for initial rendering.
     *
     * @param component Component data from [getInitialItems]
     */
    abstract fun mapInitialPageComponent(component: Component): List<T>

    /**
     * Fetch the next block of [TileComponent] data for the given [id] with the specified [pageSize] (max page size),
     * starting at the given [offset].
     *
     * @return [AmaliaResult.Success] with page [TileComponent] data or an [AmaliaResult.Failure]
     */
    abstract suspend fun getNextItems(id: String, offset: Int, pageSize: Int): AmaliaResult<List<TileComponent>>

    /**
     * Maps the [TileComponent] data to a list of [T] items used for rendering.
     *
     * @param items [List] of [TileComponent] data from [getNextItems]
     */
    abstract fun mapNextPageItems(items: List<TileComponent>): List<T>

    /**
     * @return [Pager] which controls the pagination logic with this [PagingSource]'s page size. Paging
     * can't reuse a source, so each load and each refresh takes a new one from [newSource].
     */
    public fun toPager(newSource: () -> AmaliaDestinationPagingSource<T>) = Pager(
        config = PagingConfig(
            pageSize = pageSize,
        ),
        pagingSourceFactory = newSource,
    )

    /**
     * Refreshes around the page nearest the anchor. prevKey is always null here, so this resolves
     * to nextKey - 1; e.g. a page with nextKey 3 reloads from key 2. For the last page both keys
     * are null, so the refresh restarts at key 0.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { page ->
                page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // A null key marks the first load. Key 0 goes to the initial fetch, and every other key
        // goes to an offset fetch.
        val page = params.key ?: 0

        return if (page == 0) {
            getInitialItems(page)
        } else {
            getNextItems(page)
        }
    }

    private suspend fun getInitialItems(page: Int): LoadResult<Int, T> {
        // Calls the abstract two-argument overload, not this private one.
        return when (val initialResult = getInitialItems(id, pageSize)) {
            is AmaliaResult.Success -> {
                mapInitialPageResult(page, initialResult.value)
            }

            is AmaliaResult.Failure -> {
                mapErrorResult(initialResult.e)
            }
        }
    }

    private suspend fun getNextItems(page: Int): LoadResult<Int, T> {
        // Offset is key times pageSize, e.g. key 2 with pageSize 20 requests from offset 40. Key 1
        // starts at pageSize because the initial fetch asked for pageSize items.
        return when (val nextResult = getNextItems(id, page * pageSize, pageSize)) {
            is AmaliaResult.Success -> {
                mapNextPageResult(page, nextResult.value)
            }

            is AmaliaResult.Failure -> {
                mapErrorResult(nextResult.e)
            }
        }
    }

    private fun mapInitialPageResult(
        page: Int,
        component: Component,
    ): LoadResult.Page<Int, T> {
        val items = mapInitialPageComponent(component)
        // prevKey is always null, so paging only moves forward.
        return LoadResult.Page(
            data = items,
            prevKey = null,
            nextKey = when (items.isEmpty()) {
                true -> null
                false -> page + 1
            },
        )
    }

    private fun mapNextPageResult(
        page: Int,
        components: List<TileComponent>,
    ): LoadResult.Page<Int, T> {
        val items = mapNextPageItems(components)
        return LoadResult.Page(
            data = items,
            prevKey = null,
            nextKey = when (items.isNotEmpty()) {
                true -> page + 1
                false -> null
            },
        )
    }

    /**
     * Open so subclasses can replace the error handed to Paging.
     */
    public open fun mapErrorResult(exception: Throwable): LoadResult.Error<Int, T> {
        return LoadResult.Error(exception)
    }
}
