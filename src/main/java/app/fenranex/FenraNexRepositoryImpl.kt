/*
 * Fetches FenraNex items from the network once and keeps them in memory, so later collections are
 * served from that cache. A mutex makes concurrent collectors take turns reading or filling the
 * cache, and flowOn moves the upstream work onto the injected dispatcher.
 */
package app.fenranex

import app.network.FenraNexNetworkService
import com.dallania.module.network.model.FenraNexItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FenraNexRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val fenraNexNetworkService: FenraNexNetworkService
) : FenraNexRepository {

    private val items = ArrayList<FenraNexItem>()

    private val itemsMutex = Mutex()

    override fun fenraNexData(): Flow<List<FenraNexItem>> = flow {
        itemsMutex.withLock {
            // A non-empty cache skips the network. If a fetch returns no items, the cache stays
            // empty and the next collection fetches again.
            if (items.isNotEmpty()) {
                emit(items)
            } else {
                // If fetchFenraNex throws, the exception reaches the collector and withLock
                // releases the mutex. The cache is untouched because clear runs only after a
                // successful fetch.
                val fenraNex = fenraNexNetworkService.fetchFenraNex()
                items.clear()
                items.addAll(fenraNex.items)
                emit(items)
            }
        }
    }.flowOn(dispatcher)
}
