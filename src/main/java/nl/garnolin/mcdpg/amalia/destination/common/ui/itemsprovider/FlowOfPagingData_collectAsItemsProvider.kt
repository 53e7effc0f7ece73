/*
 * Adapts a flow of paging data for Compose: it collects the flow into LazyPagingItems and wraps
 * them in ItemsProviderPaged, so it must be called during composition.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider

import androidx.compose.runtime.Composable
import androidx.paging.compose.collectAsLazyPagingItems
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers.ItemsProviderPaged
import androidx.paging.PagingData

@Composable
public fun <T : Any> Flow<PagingData<T>>.collectAsItemsProvider(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
): ItemsProviderPaged<T> {
    // The default EmptyCoroutineContext collects in the composition's own context; collection
    // lasts while this call stays composed.
    val cp = this.collectAsLazyPagingItems(coroutineContext)
    return ItemsProviderPaged(cp)
}
