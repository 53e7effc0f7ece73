package nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider

import androidx.compose.runtime.Composable
import androidx.paging.compose.collectAsLazyPagingItems
import j20.g_2
import j20.h_2
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers.ItemsProviderPaged
import y8.f0_2

@Composable
public fun <T : Any> Flow<f0_2<T>>.collectAsItemsProvider(
    coroutineContext: g_2 = h_2.a,
): ItemsProviderPaged<T> {
    // Collection is tied to this composition and runs in coroutineContext; the returned provider
    // reads its items from that collection.
    val cp = this.collectAsLazyPagingItems(coroutineContext)
    return ItemsProviderPaged(cp)
}
