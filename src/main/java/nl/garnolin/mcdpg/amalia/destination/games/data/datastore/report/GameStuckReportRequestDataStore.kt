package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Whether the player may still ask to report a stuck screen; true until the user says to stop. */
internal class GameStuckReportRequestDataStore(context: Context) {
    private val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("mcdpg_games_stuck_report_request") }
    private val key = booleanPreferencesKey("should_request")

    val shouldRequest: Flow<Boolean> = dataStore.data.map { it[key] ?: true }

    suspend fun update(shouldRequest: Boolean) {
        dataStore.edit { it[key] = shouldRequest }
    }
}
