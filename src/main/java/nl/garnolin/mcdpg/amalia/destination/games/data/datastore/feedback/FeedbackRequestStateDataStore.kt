/*
 * Persists one of three feedback request states in a preferences DataStore file, as the enum
 * entry's name under a single string key. state maps every stored change back to an entry, and
 * update writes a new name.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Where the request for feedback on the games destination stands. */
internal enum class FeedbackRequestState { Idle, ShouldShow, Shown }

/** Keeps the feedback request's state across app starts; Idle until first set. */
internal class FeedbackRequestStateDataStore(context: Context) {
    /**
     * Koin registers this class as a single, which keeps a single DataStore instance on this file,
     * as DataStore requires within a process.
     */
    private val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("mcdpg_games_feedback_request") }
    private val key = stringPreferencesKey("state")

    /**
     * A missing key, or a name that matches no entry (such as one left after an entry is renamed),
     * reads as Idle.
     */
    val state: Flow<FeedbackRequestState> = dataStore.data.map { preferences ->
        preferences[key]?.let { name -> FeedbackRequestState.entries.firstOrNull { it.name == name } } ?: FeedbackRequestState.Idle
    }

    suspend fun update(state: FeedbackRequestState) {
        dataStore.edit { it[key] = state.name }
    }
}
