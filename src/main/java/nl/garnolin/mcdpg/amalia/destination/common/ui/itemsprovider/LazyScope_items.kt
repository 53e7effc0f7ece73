package nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider

import androidx.compose.runtime.Composable
import l0.a0_2
import l0.d_2
import m0.c_2
import m0.e0_2
import m0.o_2
import m0.q_2

public fun <T : Any> e0_2.items(
    itemsProvider: ItemsProvider<T>,
    key: (T.() -> Any)? = null,
    span: ((q_2, Int) -> c_2)? = null,
    itemContent: @Composable o_2.(T?) -> Unit,
) {
    // The count is read from the provider each time this function runs.
    items(
        count = itemsProvider.getItemCount(),
        key = keyOrPlaceholder(itemsProvider, key),
        span = span,
    ) {
        // The item is null while not yet loaded, so itemContent must handle null.
        val item = itemsProvider[it]
        itemContent(item)
    }
}

public fun <T : Any> e0_2.itemsIndexed(
    itemsProvider: ItemsProvider<T>,
    key: ((Int, T) -> Any)? = null,
    span: ((q_2, Int) -> c_2)? = null,
    itemContent: @Composable o_2.(Int, T?) -> Unit,
) {
    items(
        count = itemsProvider.getItemCount(),
        key = keyOrPlaceholderIndexed(itemsProvider, key),
        span = span,
    ) {
        val item = itemsProvider[it]
        itemContent(it, item)
    }
}

/**
 * With no key this returns null, so no key function is passed on to the list.
 */
private fun <T : Any> keyOrPlaceholder(itemsProvider: ItemsProvider<T>, key: (T.() -> Any)? = null): ((Int) -> Any)? {
    if (key == null) {
        return null
    }
    // The index is dropped because a receiver-style key only sees the item.
    return keyOrPlaceholderIndexed(itemsProvider) { _, item -> key(item) }
}

private fun <T> keyOrPlaceholderIndexed(
    itemsProvider: ItemsProvider<T>,
    key: ((Int, T) -> Any)? = null,
): ((Int) -> Any)? {
    // Items that are not loaded yet get a placeholder key based on their index.
    return if (key == null) null else { index: Int ->
        val item = itemsProvider.peek(index)
        // Until the item at index loads, its key is a placeholder for that index. Once loaded, it
        // becomes key(index, item), so that slot's key changes.
        if (item == null) {
            ItemsProviderPlaceholderKey(index)
        } else {
            key(index, item)
        }
    }
}

public fun <T : Any> a0_2.items(
    itemsProvider: ItemsProvider<T>,
    key: (T.() -> Any)? = null,
    itemContent: @Composable d_2.(T?) -> Unit,
) {
    items(
        count = itemsProvider.getItemCount(),
        key = keyOrPlaceholder(itemsProvider, key),
    ) {
        val item = itemsProvider[it]
        itemContent(item)
    }
}

public fun <T : Any> a0_2.itemsIndexed(
    itemsProvider: ItemsProvider<T>,
    key: ((Int, T) -> Any)? = null,
    itemContent: @Composable d_2.(Int, T?) -> Unit,
) {
    items(
        count = itemsProvider.getItemCount(),
        key = keyOrPlaceholderIndexed(itemsProvider, key),
    ) {
        val item = itemsProvider[it]
        itemContent(it, item)
    }
}
