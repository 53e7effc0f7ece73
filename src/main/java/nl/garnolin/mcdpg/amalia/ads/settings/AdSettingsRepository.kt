package nl.garnolin.mcdpg.amalia.ads.settings

import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.ext.mapSuccess
import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor

class AdSettingsRepository(
    private val defaultAdSettings: AdSettings,
    private val cache: AdSettingsCache,
    private val amaliaRepository: AmaliaRepository,
    private val monitor: Monitor
) {
    private suspend fun getAdConfigRemote(): ResultWrapper<AdSettings> {
        return amaliaRepository.getAdSettings().mapSuccess { amaliaAdSettingsResponse ->
            amaliaAdSettingsResponse.body()?.settings
        }
    }

    /**
     * Resolve the current AdSettings.
     * 1. If we have a cache value and the TTL is valid, return it
     * 2. If not, fetch the remote endpoint (falls back to the last cached value or the defaults in case of failures)
     */
    suspend fun getAdSettings(): AdSettings {
        val cachedAdSettings = cache.getSettings()

        // A cache entry within its TTL skips the network entirely.
        if (cachedAdSettings != null) return cachedAdSettings

        return when (val adSettings = getAdConfigRemote()) {
            is ResultWrapper.Success -> {
                val settings = adSettings.value
                // Stored with a new timestamp, so later calls reuse it for seven days.
                cache.setSettings(settings)
                settings
            }
            is ResultWrapper.GenericError, ResultWrapper.NetworkError -> {
                // Failures are not cached, so the next call fetches again.
                monitor.sendException(AmaliaAdSettingsFetchFailureException())
                // Prefers the value read when the cache was built, even if past its TTL, over the
                // defaults.
                cache.uncheckedSettings ?: defaultAdSettings
            }
        }
    }

    class AmaliaAdSettingsFetchFailureException : Exception()
}
