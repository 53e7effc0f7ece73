/*
 * Adapts LazyPagingItems to the ItemsProvider interface by handing item access, refresh and retry
 * straight to the paging items. itemCount and loadState are read once, when the provider is built.
 * state reads the paging load states on every access and turns them into one ItemsProvider.State.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider

class ItemsProviderPaged<T : Any>(private val pagingItems: LazyPagingItems<T>) : ItemsProvider<T> {

    /**
     * Indexing LazyPagingItems records an access, which can start loading the next page; peek
     * below reads without doing so.
     */
    override fun get(index: Int): T? = pagingItems[index]

    override fun peek(index: Int): T? = pagingItems.peek(index)

    override val itemCount: Int = pagingItems.itemCount

    override val loadState: CombinedLoadStates = pagingItems.loadState

    override val state: ItemsProvider.State
        get() {
            val append = pagingItems.loadState.append
            val refresh = pagingItems.loadState.refresh
            // Checks run in this order. For example, an append error together with a refresh error
            // yields ErrorMore. A refresh still Loading with items already shown yields Idle
            // unless an append is also loading.
            return when {
                append.endOfPaginationReached -> {
                    ItemsProvider.State.AtEnd
                }

                append is LoadState.Error -> ItemsProvider.State.ErrorMore(append.error)

                refresh is LoadState.Error -> ItemsProvider.State.ErrorInitial(refresh.error)

                refresh is LoadState.Loading && pagingItems.itemCount == 0 -> {
                    ItemsProvider.State.LoadingInitial
                }

                // A non-empty list reports LoadingMore only while the next page is
                // loading.
                pagingItems.itemCount > 0 && append is LoadState.Loading -> ItemsProvider.State.LoadingMore

                else -> ItemsProvider.State.Idle
            }
        }

    override fun refresh() = pagingItems.refresh()

    override fun retry() = pagingItems.retry()
}
