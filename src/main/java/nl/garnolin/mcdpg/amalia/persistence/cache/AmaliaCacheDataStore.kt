/*
 * Wraps a Preferences DataStore in a process-wide singleton, because DataStore allows only one
 * active instance per file. Reads go through data, and writes go through edit, which applies the
 * transform atomically.
 */
package nl.garnolin.mcdpg.amalia.persistence.cache

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow

/**
 * The SDK's key-value store on disk (file "amalia_cache"); one per process.
 */
class AmaliaCacheDataStore private constructor(context: Context) {

    /**
     * The file is kept in the app's datastore directory under this name.
     */
    private val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("amalia_cache") }

    val data: Flow<Preferences> get() = dataStore.data

    suspend fun edit(transform: suspend (MutablePreferences) -> Unit): Preferences = dataStore.edit(transform)

    companion object {
        @Volatile
        private var INSTANCE: AmaliaCacheDataStore? = null

        // The volatile read skips the lock once the instance exists. The second check inside the
        // lock stops two threads from building two stores. The application context is kept so no
        // activity is held.
        fun getInstance(context: Context): AmaliaCacheDataStore = INSTANCE ?: synchronized(this) {
            INSTANCE ?: AmaliaCacheDataStore(context.applicationContext).also { INSTANCE = it }
        }
    }
}
