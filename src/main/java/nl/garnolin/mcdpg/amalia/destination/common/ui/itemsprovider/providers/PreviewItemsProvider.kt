/*
 * Serves a fixed in-memory list through ItemsProvider, with no paging behind it. state is always
 * Idle, and every load state is NotLoading without end of pagination. refresh and retry do
 * nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider

class PreviewItemsProvider<T : Any>(private val list: List<T>) : ItemsProvider<T> {

    /**
     * An index outside the list throws instead of returning null, and peek inherits this by
     * calling get.
     */
    override fun get(index: Int): T = list[index]

    override fun peek(index: Int): T? = get(index)

    override val itemCount: Int = list.size

    override val loadState: CombinedLoadStates
        get() = CombinedLoadStates(
            refresh = LoadState.NotLoading(false),
            prepend = LoadState.NotLoading(false),
            append = LoadState.NotLoading(false),
            source = LoadStates(
                refresh = LoadState.NotLoading(false),
                prepend = LoadState.NotLoading(false),
                append = LoadState.NotLoading(false),
            ),
            mediator = null
        )

    override val state: ItemsProvider.State
        get() = ItemsProvider.State.Idle

    override fun refresh() {}

    override fun retry() {}
}
