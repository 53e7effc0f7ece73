/*
 * Adapts Paging Compose LazyPagingItems to ItemsProvider by folding the append and refresh load
 * states into one State and passing item access and retry through.
 */
package nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.providers

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider.State

public class ItemsProviderPaged<T : Any>(private val pagingItems: LazyPagingItems<T>) : ItemsProvider<T> {
    override val itemCount: Int = pagingItems.itemCount

    override val state: State
        get() {
            val appendState = pagingItems.loadState.append
            val refreshState = pagingItems.loadState.refresh
            // The first match wins: reaching the end beats any error, and append errors beat
            // refresh errors. For example, a failed refresh after appending has reached the end
            // still yields AtEnd.
            return when {
                appendState.endOfPaginationReached -> State.AtEnd
                appendState is LoadState.Error -> State.ErrorMore(appendState.error)
                refreshState is LoadState.Error -> State.ErrorInitial(refreshState.error)
                refreshState is LoadState.Loading && pagingItems.itemCount == 0 -> State.LoadingInitial
                // A non-empty list reports LoadingMore only while the next page is loading.
                pagingItems.itemCount > 0 && appendState is LoadState.Loading -> State.LoadingMore
                else -> State.Idle
            }
        }

    /**
     * Indexing LazyPagingItems signals access, which can start the next page load; the !! throws
     * when the slot is still a null placeholder.
     */
    override fun get(i: Int): T = pagingItems[i]!!

    /**
     * Reads without signalling access, so no load is started and placeholders come back as null.
     */
    override fun peek(i: Int): T? = pagingItems.peek(i)

    override fun retry() {
        pagingItems.retry()
    }
}
