/*
 * Lets lazy list and lazy grid builders take an ItemsProvider directly. Each extension declares
 * itemCount entries and reads the item for an index with get inside that entry's content, passing
 * it to itemContent even when it is null. Keys come from keyOrPlaceholderIndexed, which reads
 * items with peek rather than get.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProviderPlaceholderKey
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

public fun <T : Any> LazyGridScope.items(
    itemsProvider: ItemsProvider<T>,
    key: (T.() -> Any)? = null,
    span: (LazyGridItemSpanScope.(Int) -> GridItemSpan)? = null,
    itemContent: @Composable LazyGridItemScope.(T?) -> Unit,
) {
    // Grid variant: span is passed through unchanged.
    items(
        count = itemsProvider.itemCount,
        key = keyOrPlaceholder(itemsProvider, key),
        span = span,
    ) {
        // The item may be null while its index is not loaded, so itemContent must handle null.
        val item = itemsProvider[it]
        itemContent(item)
    }
}

public fun <T : Any> LazyGridScope.itemsIndexed(
    itemsProvider: ItemsProvider<T>,
    key: ((Int, T) -> Any)? = null,
    span: (LazyGridItemSpanScope.(Int) -> GridItemSpan)? = null,
    itemContent: @Composable LazyGridItemScope.(Int, T?) -> Unit,
) {
    items(
        count = itemsProvider.itemCount,
        key = keyOrPlaceholderIndexed(itemsProvider, key),
        span = span,
    ) {
        val item = itemsProvider[it]
        itemContent(it, item)
    }
}

/**
 * A null key stays null, so the lazy layout keeps its default position-based keys; otherwise the
 * index is ignored and the receiver-style key is adapted.
 */
private fun <T : Any> keyOrPlaceholder(itemsProvider: ItemsProvider<T>, key: (T.() -> Any)? = null): ((Int) -> Any)? {
    if (key == null) {
        return null
    }
    return keyOrPlaceholderIndexed(itemsProvider) { _, item -> key(item) }
}

private fun <T> keyOrPlaceholderIndexed(
    itemsProvider: ItemsProvider<T>,
    key: ((Int, T) -> Any)? = null,
): ((Int) -> Any)? {
    // Items that are not loaded yet get a placeholder key based on their index.
    return if (key == null) null else { index: Int ->
        val item = itemsProvider.peek(index)
        // Example: while index 7 is unloaded its key is ItemsProviderPlaceholderKey(7); once
        // loaded, key(7, item) is used instead.
        if (item == null) {
            ItemsProviderPlaceholderKey(index)
        } else {
            key(index, item)
        }
    }
}

public fun <T : Any> LazyListScope.items(
    itemsProvider: ItemsProvider<T>,
    key: (T.() -> Any)? = null,
    itemContent: @Composable LazyItemScope.(T?) -> Unit,
) {
    items(
        count = itemsProvider.itemCount,
        key = keyOrPlaceholder(itemsProvider, key),
    ) {
        val item = itemsProvider[it]
        itemContent(item)
    }
}

/**
 * Same as items, but itemContent also receives the lazy layout index.
 */
public fun <T : Any> LazyListScope.itemsIndexed(
    itemsProvider: ItemsProvider<T>,
    key: ((Int, T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(Int, T?) -> Unit,
) {
    items(
        count = itemsProvider.itemCount,
        key = keyOrPlaceholderIndexed(itemsProvider, key),
    ) {
        val item = itemsProvider[it]
        itemContent(it, item)
    }
}
