package nl.garnolin.mcdpg.amalia.core.core.cache

import nl.garnolin.mcdpg.amalia.model.AmaliaConfig
import nl.garnolin.mcdpg.amalia.sdk.cache.Cache
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.ext.log

/**
 * Same shape as the store's listeners; the error is null after a successful fetch.
 */
internal typealias ConfigObserver = (AmaliaConfig, AmaliaException?) -> Unit

/**
 * Cache for the [AmaliaConfig]
 *
 * The store will store the latest config in the Cache. It will notify all observers when the
 * config has been fetched from the API.
 *
 * @param cache The cache to store the config in
 */
internal class AmaliaConfigStore(private val cache: Cache) {

    private val configKey = "MCDPG_CONFIG"

    var config = AmaliaConfig()
        private set

    private val listeners: ArrayList<((AmaliaConfig, AmaliaException?) -> Unit)> = arrayListOf()

    fun init() {
        val cachedConfig = try {
            val json = cache.getString("${configKey}_json", "")
            // An empty entry or the literal "null" counts as no cache, so the current config
            // stays.
            if (json.isNullOrEmpty() || json == "null") null else cache.gson.fromJson(json, AmaliaConfig::class.java) as AmaliaConfig
        } catch (e: Exception) {
            cache.log("Exception: $e")
            // An entry that fails to parse is cleared so later inits skip it instead of failing
            // again.
            cache.setString("${configKey}_json", "")
            null
        }

        if (cachedConfig != null) {
            config = cachedConfig
        }
    }

    fun notifyConfigSet(e: AmaliaException?) {
        // Listeners run in the order they were added and are never removed.
        listeners.forEach {
            it.invoke(config, e)
        }
    }

    fun updateConfig(config: AmaliaConfig) {
        cache.setObject(configKey, config)
        this.config = config
    }

    fun addConfigListener(listener: (AmaliaConfig, AmaliaException?) -> Unit) {
        listeners.add(listener)
    }
}
