/*
 * Persists ad settings with a save timestamp and serves them back for seven days. setSettings
 * wraps a value with the current time and stores it. getSettings reads it back, returning null
 * when it is absent, unreadable or too old. uncheckedSettings is read once at construction with no
 * age check, so it can serve as a stale fallback.
 */
package nl.garnolin.mcdpg.amalia.ads.settings

import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.sdk.cache.Cache
import nl.garnolin.mcdpg.amalia.sdk.ext.log

/**
 * class responsible for caching network response for ad settings
 *
 * @property cache Cache cache instance that is used for saving and retrieving responses
 */
class AdSettingsCache(private val cache: Cache) {

    val uncheckedSettings: AdSettings?

    init {
        uncheckedSettings = getCacheData()?.value
    }

    private fun getCacheData(): AdSettingsCacheData? {
        return try {
            val cacheDataJson = cache.getString("${CACHE_KEY}_json", "") ?: ""
            // An empty string and the literal "null" both count as no entry.
            if (cacheDataJson.isNotEmpty() && cacheDataJson != "null") {
                cache.gson.fromJson(cacheDataJson, AdSettingsCacheData::class.java) as AdSettingsCacheData
            } else null
        } catch (e: Exception) {
            cache.log("Exception: $e")
            // Blanking the entry after a parse failure makes later reads return null instead of
            // failing the same way again.
            cache.setString("${CACHE_KEY}_json", "")
            null
        }
    }

    private fun isTtlExpired(cacheData: AdSettingsCacheData): Boolean {
        return isMoreThanDaysCount(
            CACHE_TTL_IN_DAYS,
            cacheData.cacheTimestamp,
            System.currentTimeMillis()
        )
    }

    fun getSettings(): AdSettings? {
        val cacheData = getCacheData()

        return if (cacheData == null) {
            null
        } else if (isTtlExpired(cacheData)) {
            null
        } else {
            cacheData.value
        }
    }

    private fun setCacheData(adSettingsCacheData: AdSettingsCacheData?) {
        cache.setObject(CACHE_KEY, adSettingsCacheData)
    }

    fun setSettings(value: AdSettings?) {
        val wrapperValue = value?.let { AdSettingsCacheData(it, System.currentTimeMillis()) }
        setCacheData(wrapperValue)
    }

    data class AdSettingsCacheData(
        val value: AdSettings,
        val cacheTimestamp: Long
    )

    companion object {
        private const val CACHE_KEY = "MCDPG_AD_SETTINGS"
        private const val CACHE_TTL_IN_DAYS = 7
    }
}
