/*
 * Serves a fixed in-memory list as an ItemsProvider that is always Idle, with nothing to load or
 * retry.
 */
package nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.providers

import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider.State

public class ItemsProviderList<T : Any>(private val list: List<T>) : ItemsProvider<T> {
    override val itemCount: Int = list.size

    override fun get(i: Int): T = list[i]

    override val state: State
        get() = State.Idle

    /**
     * Delegates to get, so it never returns null and throws for an out-of-range index.
     */
    override fun peek(i: Int): T? = get(i)

    override fun retry() {}
}
