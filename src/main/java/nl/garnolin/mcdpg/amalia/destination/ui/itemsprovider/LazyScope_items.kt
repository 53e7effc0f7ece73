package nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable

/**
 * This generates an [items] list in a [LazyList][androidx.compose.foundation.lazy.LazyList] constrained by the [ItemsProvider].
 *
 * @param [itemsProvider] A Provider that takes an Int and returns [T] or null.
 * @param [key] A getter for the keys based on a given item (in contrast to a Placeholder). In case the value is null, we
 * assign a default key value based on the index.
 * @param [itemContent] Composable lambda function for each non-null item provided by the Provider
 */
fun <T : Any> LazyListScope.items(
    itemsProvider: ItemsProvider<T>,
    key: ((T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(T) -> Unit,
) {
    // The lazy list reads itemCount once when this scope is built. Content uses get, not peek,
    // because the item must be shown now.
    items(
        count = itemsProvider.itemCount,
        key = keyOrPlaceholder(itemsProvider, key),
        itemContent = { index ->
            val t = itemsProvider.get(index)
            itemContent(t)
        },
    )
}

/**
 * Same as [items] but we include the index in the calls.
 *
 * @param [itemsProvider] A Provider that takes an Int and returns [T] or null.
 * @param [key] A getter for the keys based on a given index and item (in contrast to a Placeholder).
 * In case the value is null, we assign a default key value based on the index.
 * @param [itemContent] Composable lambda function for each non-null item provided by the Provider
 */
fun <T : Any> LazyListScope.itemsIndexed(
    itemsProvider: ItemsProvider<T>,
    key: ((index: Int, item: T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit,
) {
    items(
        count = itemsProvider.itemCount,
        key = keyOrPlaceholderIndexed(itemsProvider, key),
        itemContent = { index ->
            val t = itemsProvider.get(index)
            itemContent(index, t)
        },
    )
}

/**
 * This generates an [items] list in a [LazyVerticalGrid][androidx.compose.foundation.lazy.grid.LazyVerticalGrid]
 * or [LazyHorizontalGrid][androidx.compose.foundation.lazy.grid.LazyHorizontalGrid]
 * constrained by the [ItemsProvider].
 *
 * @param [itemsProvider] A Provider that takes an Int and returns [T] or null.
 * @param [key] A getter for the keys based on a given item (in contrast to a Placeholder).
 * In case the value is null, we assign a default key value based on the index.
 * @param [span] The span of the item at a given index.
 * @param [itemContent] Composable lambda function for each non-null item provided by the Provider
 */
fun <T : Any> LazyGridScope.items(
    itemsProvider: ItemsProvider<T>,
    key: ((T) -> Any)? = null,
    span: (LazyGridItemSpanScope.(index: Int) -> GridItemSpan)? = null,
    itemContent: @Composable LazyGridItemScope.(item: T) -> Unit,
) {
    items(
        count = itemsProvider.itemCount,
        key = keyOrPlaceholder(itemsProvider, key),
        span = span,
        itemContent = { index ->
            val t = itemsProvider.get(index)
            itemContent(t)
        },
    )
}

/**
 * Same as [itemsIndexed] but for a [LazyGridScope]
 *
 * @param [itemsProvider] A Provider that takes an Int and returns [T] or null.
 * @param [key] A getter for the keys based on a given index and item (in contrast to a Placeholder).
 * In case the value is null, we assign a default key value based on the index.
 * @param [span] The span of the item at a given index.
 * @param [itemContent] Composable lambda function for each non-null item provided by the Provider
 */
fun <T : Any> LazyGridScope.itemsIndexed(
    itemsProvider: ItemsProvider<T>,
    key: ((index: Int, item: T) -> Any)? = null,
    span: (LazyGridItemSpanScope.(index: Int) -> GridItemSpan)? = null,
    itemContent: @Composable LazyGridItemScope.(index: Int, item: T) -> Unit,
) {
    items(
        count = itemsProvider.itemCount,
        key = keyOrPlaceholderIndexed(itemsProvider, key),
        span = span,
        itemContent = { index ->
            val t = itemsProvider.get(index)
            itemContent(index, t)
        },
    )
}

/**
 * Without a key getter this returns null, so the lazy list falls back to its own position-based
 * keys and no placeholder keys are made.
 */
private fun <T> keyOrPlaceholder(provider: ItemsProvider<T>, key: ((T) -> Any)? = null): ((Int) -> Any)? {
    if (key == null) return null
    return keyOrPlaceholderIndexed(provider) { _, item -> key(item) }
}

// Items that are not loaded yet get a placeholder key based on their index.
private fun <T> keyOrPlaceholderIndexed(provider: ItemsProvider<T>, key: ((Int, T) -> Any)? = null): ((Int) -> Any)? {
    // The key is computed with peek, not get, so asking for a key never requires the item's
    // content.
    return if (key != null) {
        { index ->
            val item = provider.peek(index)
            // The key for an index changes once its item loads. For example, index 5 first gets a
            // placeholder key, then key(5, item), and the lazy list treats it as a new entry.
            if (item == null) {
                // Equal indexes give equal placeholder keys, and each index has only one. The type
                // is internal, so callers cannot build a key that equals one.
                ItemsProviderPlaceholderKey(index)
            } else {
                key(index, item)
            }
        }
    } else {
        // Null means the lazy list assigns its own keys.
        null
    }
}
