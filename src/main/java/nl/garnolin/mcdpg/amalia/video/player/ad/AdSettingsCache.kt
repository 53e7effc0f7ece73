/*
 * Caches ad settings in a preferences store as JSON text, beside the time they were stored in
 * epoch milliseconds. put writes both keys in one edit. get first checks the timestamp against the
 * seven-day TTL, and only then decodes the text. A missing timestamp, an expired entry, missing
 * text or unreadable text all give null.
 */
package nl.garnolin.mcdpg.amalia.video.player.ad

import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore

/** Keeps the last fetched ad settings for seven days. */
class AdSettingsCache(
    private val clock: Clock,
    private val serializer: AdSettingsSerializer,
    private val cacheDataStore: AmaliaCacheDataStore,
) {
    /** The stored settings, or null when there are none or they are older than the TTL. */
    suspend fun get(): AdSettings? {
        // Only the current snapshot of the store is read; later changes are not watched.
        val prefs = cacheDataStore.data.first()
        // Settings without a timestamp count as absent.
        val storedAt = prefs[KEY_TIMESTAMP] ?: return null
        // The comparison is strict, so an entry exactly seven days old is still returned. For
        // example, at eight days the age is 691,200,000 ms, which exceeds 604,800,000 ms, so null
        // is returned. A clock set back gives a negative age, which passes.
        if (clock.now().toEpochMilliseconds() - storedAt > TTL.inWholeMilliseconds) return null
        // Text that no longer decodes gives null through the serializer instead of throwing.
        return prefs[KEY_SETTINGS]?.let(serializer::decode)
    }

    suspend fun put(settings: AdSettings) {
        // Both keys are set in one edit, so the text and its timestamp change together.
        cacheDataStore.edit { prefs ->
            prefs[KEY_SETTINGS] = serializer.encode(settings)
            prefs[KEY_TIMESTAMP] = clock.now().toEpochMilliseconds()
        }
    }

    companion object {
        /**
         * Seven days is 604,800,000 ms, the limit the age is checked against.
         */
        private val TTL = 7.days
        private val KEY_SETTINGS = stringPreferencesKey("amalia_video_ad_settings")
        private val KEY_TIMESTAMP = longPreferencesKey("amalia_video_ad_settings_timestamp")
    }
}
