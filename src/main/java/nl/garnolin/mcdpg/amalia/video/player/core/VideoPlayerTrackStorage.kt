/*
 * Stores the preferred subtitle locale and video bitrate as string preferences in the cache data
 * store, and reads each back as a one-time snapshot with a default when nothing is saved.
 */
package nl.garnolin.mcdpg.amalia.video.player.core

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class VideoPlayerTrackStorage(
    private val cacheDataStore: AmaliaCacheDataStore,
    private val sdkSettings: AmaliaSdkSettings,
) {
    // Falls back to the SDK language when no locale has been stored yet.
    suspend fun getPreferredSubtitleLocale(): String {
        // firstOrNull gives null both for an empty flow and for a missing key, so either case
        // falls through to the fallback.
        return cacheDataStore.data.map { prefs ->
            prefs[stringPreferencesKey(KEY_PREFERRED_SUBTITLE_LOCALE)]
        }.firstOrNull() ?: sdkSettings.language
    }

    suspend fun getPreferredVideoBitrate(): String {
        // Without a stored value the result is BITRATE_AUTO, so callers always get a non-null
        // string.
        return cacheDataStore.data.map { prefs ->
            prefs[stringPreferencesKey(KEY_PREFERRED_VIDEO_BITRATE)]
        }.firstOrNull() ?: BITRATE_AUTO
    }

    suspend fun setPreferredSubtitleLocale(locale: String) {
        // Overwrites any earlier value, so later getter calls return it instead of the default.
        cacheDataStore.edit { prefs ->
            prefs[stringPreferencesKey(KEY_PREFERRED_SUBTITLE_LOCALE)] = locale
        }
    }

    suspend fun setPreferredVideoBitrate(bitrate: String) {
        cacheDataStore.edit { prefs ->
            prefs[stringPreferencesKey(KEY_PREFERRED_VIDEO_BITRATE)] = bitrate
        }
    }

    companion object {
        const val BITRATE_AUTO: String = "auto"
        const val SUBTITLES_OFF: String = "off"
        private const val KEY_PREFERRED_SUBTITLE_LOCALE: String = "amalia_preferred_subtitle_locale"
        private const val KEY_PREFERRED_VIDEO_BITRATE: String = "amalia_preferred_video_bitrate"
    }
}
