/*
 * Exposes the data store's should-request flag as a flow and lets callers turn it off; nothing
 * here sets it back to true.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report.GameStuckReportRequestDataStore

internal class AmaliaGameStuckReportRequestStateUsecase(private val dataStore: GameStuckReportRequestDataStore) {
    val shouldRequest: Flow<Boolean> = dataStore.shouldRequest

    suspend fun markStopRequest() {
        dataStore.update(false)
    }
}
