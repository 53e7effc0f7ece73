package nl.garnolin.mcdpg.amalia.video.player.ad

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.util.kotlin.result.valueOrNull

/**
 * The ad settings the players use: the defaults until the cached or fetched settings are read, which
 * starts when the provider is created.
 */
class AdSettingsProvider(
    private val adSettingsApi: AdSettingsApi,
    private val adSettingsCache: AdSettingsCache,
    mainDispatcher: CoroutineDispatcher,
) {
    var settings: AdSettings = AdSettings()
        private set

    init {
        CoroutineScope(mainDispatcher).launch {
            // A failed fetch keeps the defaults and is tried again with the next provider.
            val loaded = adSettingsCache.get()
                ?: adSettingsApi.getAdSettings().valueOrNull()?.also { adSettingsCache.put(it) }
            loaded?.let { settings = it }
        }
    }
}
