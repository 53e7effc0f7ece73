/*
 * Bridges a Flow of PagingData into the ItemsProvider abstraction that the lazy list and grid
 * items helpers consume.
 */
package nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.providers.ItemsProviderPaged
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Must be called from composition, where collectAsLazyPagingItems collects the flow in the given
 * context.
 */
@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsItemsProvider(context: CoroutineContext = EmptyCoroutineContext): ItemsProviderPaged<T> =
    ItemsProviderPaged(this.collectAsLazyPagingItems(context))
