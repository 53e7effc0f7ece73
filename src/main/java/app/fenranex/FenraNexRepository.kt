/*
 * Declares the contract for supplying FenraNex items as a cold Flow of item lists.
 */
package app.fenranex

import com.dallania.module.network.model.FenraNexItem
import kotlinx.coroutines.flow.Flow

interface FenraNexRepository {
    fun fenraNexData(): Flow<List<FenraNexItem>>
}
