package nl.garnolin.mcdpg.amalia.one.time.usecase

import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.one.time.model.OneTimeFlag
import nl.garnolin.mcdpg.amalia.one.time.model.OneTimeKey
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore

/**
 * Amalia use case responsible to provide and update [OneTimeFlag] information.
 * @param cacheDataStore the DataStore where the information will be saved
 */
public class AmaliaOneTimeUseCase(private val cacheDataStore: AmaliaCacheDataStore) {

    /**
     * Flow which emits if any displays can show the specific [key].
     *
     * @param key the one time to check for
     * @return a flow emitting if the [key] can be shown or not
     */
    public fun canShow(key: OneTimeKey): Flow<Boolean> = cacheDataStore.data.map { preferences ->
        preferences[booleanPreferencesKey(key.name)] != true
    }

    /**
     * Flow which emits the local one time flags cache for [OneTimeFlag].
     *
     * @return a flow emitting [OneTimeFlag] information
     */
    public fun getFlags(): Flow<List<OneTimeFlag>> = cacheDataStore.data.map { preferences ->
        mutableListOf<OneTimeFlag>().apply {
            // One entry per enum constant in declaration order, so the list is never empty unless
            // the enum is. A key that was never stored counts as not shown. Flags are stored under
            // the enum name, so renaming a constant loses its saved value.
            OneTimeKey.values().forEach { key ->
                add(
                    OneTimeFlag(
                        key,
                        preferences[booleanPreferencesKey(key.name)] ?: false
                    )
                )
            }
        }
    }

    /**
     * Update the local [cacheDataStore] for the provided [key]. Updates its 'is shown' value to true.
     * @param key the [OneTimeKey] that should be marked as shown
     */
    public suspend fun setShown(key: OneTimeKey) {
        // Uses the same name-based key as canShow, which emits false for this key afterwards.
        cacheDataStore.edit { preferences ->
            preferences[booleanPreferencesKey(key.name)] = true
        }
    }

    /**
     * Update the local [cacheDataStore] for the provided [key]. Updates its 'is shown' value to the provided [value].
     * @param key the [OneTimeKey] that should be updated
     * @param value the new 'is shown' state for the [key]
     */
    public suspend fun update(key: OneTimeKey, value: Boolean) {
        // Writing false makes canShow emit true again for this key.
        cacheDataStore.edit { preferences ->
            preferences[booleanPreferencesKey(key.name)] = value
        }
    }
}
