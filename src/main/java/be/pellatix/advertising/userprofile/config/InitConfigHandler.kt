/*
 * Builds the user profile SDK from an init config chosen among shipped, cached and freshly fetched
 * copies, and publishes the handler as INSTANCE once constructed. Construction launches an IO
 * coroutine that can first clear the cache. With SHIPPED it then builds the SDK at once from the
 * shipped config. Otherwise it waits for the process to reach STARTED, fetches the remote config
 * with a timeout, caches it and only then builds the SDK. The chosen config and the SDK are lazy,
 * so the first access fixes the config for the handler's lifetime.
 */
package be.pellatix.advertising.userprofile.config

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import be.pellatix.advertising.userprofile.UserProfileSDK
import be.pellatix.advertising.userprofile.base.coroutine.Dispatchers
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class InitConfigHandler internal constructor(
    private val context: Context,
    private val platform: Platform,
    private val environment: Environment,
    private val onEvent: ((UserProfileSdkEvent) -> Unit)? = null,
    private val initialisationOptions: List<InitialisationOption>,
    private val initConfigConnectionManager: InitConfigConnectionManager = InitConfigConnectionManager.create(),
    private val initConfigTimeout: Long = DEFAULT_TIMEOUT_MS,
    internal val dispatchers: Dispatchers = Dispatchers,
    internal val scope: CoroutineScope = MainScope(),
    private val initConfigCache: InitConfigCache = InitConfigCache(context, platform),
    private val featureFlagFactory: FeatureFlags.Factory = FeatureFlags,
    private val userProfileSDKFactory: UserProfileSDK.Factory = UserProfileSDK,
    internal val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle
) {

    /**
     * Written only by fetchConfig; null when the fetch timed out or has not run yet.
     */
    private var fetchedInitConfig: InitConfig? = null

    private val shippedInitConfig: InitConfig by lazy {
        initConfigCache.readShippedConfig()
    }

    private val cachedInitConfig: InitConfig? by lazy {
        initConfigCache.readFromCache()
    }

    /**
     * Evaluated once, so reading it before fetchConfig has stored a result falls back to the
     * cached or shipped config for good. Example without SHIPPED: a timed-out fetch leaves
     * fetchedInitConfig null, so the cached config is used, or the shipped one if there is no
     * cache.
     */
    private val usedInitConfig: InitConfig? by lazy {
        if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
            shippedInitConfig
        } else {
            fetchedInitConfig ?: cachedInitConfig ?: shippedInitConfig
        }
    }

    val userProfileSDK: UserProfileSDK by lazy {
        userProfileSDKFactory.create(
            context,
            userProfileConfigs( usedInitConfig),
            onEvent
        )
    }

    init {
        scope.launch(dispatchers.io) {
            if (initialisationOptions.contains(InitialisationOption.CLEAR_CACHE)) {
                initConfigCache.clearCache(context)
            }
            // Reading the lazy property is what builds the SDK, so wrapping the read defers the
            // build until the chosen path is ready.
            val callback: () -> Unit = { userProfileSDK }
            if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
                callback()
            } else {
                registerOnStartApp(callback)
            }
        }
        INSTANCE = this
    }

    internal suspend fun fetchConfig(onConfigFetched: () -> Unit) {
        // Yields null after initConfigTimeout, which defaults to 5000 ms, and then nothing is
        // cached.
        val fetchedConfig = withTimeoutOrNull(initConfigTimeout) {
            initConfigConnectionManager.fetchConfig(context, platform, environment)
        }
        fetchedInitConfig = fetchedConfig?.initConfig
        fetchedConfig?.let { modelRemote ->
            initConfigCache.putInCache(context, modelRemote)
        }
        // Runs even after a timeout, so the SDK is still built from the cached or shipped config.
        onConfigFetched()
    }

    private fun registerOnStartApp(callback: () -> Unit) {
        // Lifecycle observers must be added on the main thread. If the process has already
        // started, onStart is delivered right after adding.
        scope.launch(dispatchers.main) {
            processLifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // Removing itself limits the fetch to the first start this observer sees.
                    processLifecycle.removeObserver(this)
                    scope.launch(dispatchers.io) {
                        fetchConfig(callback)
                    }
                }
            })
        }
    }

    private fun userProfileConfigs(
        initConfig: InitConfig?
    ): List<UserProfileConfig> {
        val list = mutableListOf<UserProfileConfig>()
        val featureFlags = featureFlagFactory.create(initConfig)
        // A section is used only when its feature flag is on. A null config yields an empty list.
        val cxense = initConfig?.cxense.takeIf { featureFlags.cxenseEnabled }
        if (cxense != null) {
            // If two site group entries share a type, associate keeps the last one.
            list.add(
                UserProfileConfig.Cxense(
                    username = cxense.username,
                    apiKey = cxense.apiKey,
                    siteIdBundleIds = emptyMap(),
                    siteGroupIds = cxense.siteGroupIds.associate { it.type to it.siteGroupIds.toList() }
                )
            )
        }
        val inHouseData = initConfig?.inHouseData.takeIf { featureFlags.inHouseDataEnabled }
        if (inHouseData != null) {
            list.add(
                UserProfileConfig.InHouseData(
                    environment.name,
                    inHouseData.dmoiApiKey,
                    inHouseData.rdmoiRotatingFrequencyInDays,
                )
            )
        }
        return list
    }

    companion object {

        /**
         * Assigned at the end of construction, so reading it before any handler exists throws.
         */
        lateinit var INSTANCE: InitConfigHandler

        private const val DEFAULT_TIMEOUT_MS = 5000L
    }
}
