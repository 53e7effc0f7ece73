/*
 * Builds the tracking SDK from an init config that is fetched remotely, with a cached or bundled
 * config as fallback. Construction launches an io coroutine that may clear the cache. With the
 * SHIPPED option it then builds the SDK at once; otherwise it waits for the process's first
 * onStart, fetches with a timeout, stores the result and then builds. The chosen config and the
 * SDK are both lazy, so they are fixed by the state present at the first read of trackingSDK.
 * Consent calls go to the ConsentManager that is also passed to the SDK.
 */
package be.pellatix.tracking.config

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider
import be.pellatix.tracking.AdvertisingIdProvider
import be.pellatix.tracking.ResponseListener
import be.pellatix.tracking.TrackingSDK
import be.pellatix.tracking.AppDispatchers
import be.pellatix.tracking.SdkDebug
import be.pellatix.tracking.ConsentManager
import be.pellatix.tracking.AppSetIdProvider

internal class InitConfigHandler(
    private val context: Context,
    private val platform: Platform,
    private val environment: Environment,
    private val apiKey: String,
    private val responseListener: ResponseListener? = null,
    private val initialisationOptions: List<InitialisationOption>,
    private val advertisingIdProvider: AdvertisingIdProvider? = null,
    private val initConfigConnectionManager: InitConfigConnectionManager =
        InitConfigConnectionManager.create(json),
    private val initConfigTimeout: Long = DEFAULT_TIMEOUT_MS,
    private val dispatchers: AppDispatchers = AppDispatchers.DEFAULT,
    private val scope: CoroutineScope = MainScope(),
    private val initConfigCache: InitConfigCache = InitConfigCache(context, platform, responseListener, json),
    private val featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
    private val trackingSDKFactory: TrackingSDK.Factory = TrackingSDK.Factory,
    private val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
    private val appSetIdProvider: AppSetIdProvider = AppSetIdProvider(context),
    private val consentManager: ConsentManager = ConsentManager(responseListener),
) {

    /**
     * Set only by fetchConfig. usedInitConfig is lazy and reads this once, so a value written
     * after that first read is ignored.
     */
    private var fetchedInitConfig: InitConfig? = null
    private val shippedInitConfig: InitConfig? by lazy { initConfigCache.readShippedConfig() }
    private val cachedInitConfig: InitConfig? by lazy { initConfigCache.readFromCache() }

    // Shipped config wins when requested; otherwise fetched, then cached, then shipped.
    private val usedInitConfig: InitConfig? by lazy {
        when {
            initialisationOptions.contains(InitialisationOption.SHIPPED) -> shippedInitConfig
            fetchedInitConfig != null -> fetchedInitConfig
            cachedInitConfig != null -> cachedInitConfig
            else -> shippedInitConfig
        }
    }

    /**
     * The first access builds the SDK from usedInitConfig. onConfigFetched forces this access on
     * io.
     */
    internal val trackingSDK by lazy {
        trackingSDKFactory.create(
            context,
            createTrackingConfigs(usedInitConfig),
            advertisingIdProvider,
            responseListener,
            appSetIdProvider,
            consentManager,
        )
    }

    init {
        scope.launch(dispatchers.io) {
            if (initialisationOptions.contains(InitialisationOption.CLEAR_CACHE)) {
                initConfigCache.clearCache()
            }

            // Runs once the fetch finishes, times out or returns nothing, or at once under
            // SHIPPED. The SdkIsInitialised payload holds the config's toString only when debug is
            // enabled and is empty otherwise.
            val onConfigFetched: () -> Unit = {
                scope.launch(dispatchers.io) { trackingSDK }
                scope.launch(dispatchers.main) {
                    responseListener?.onResponse(
                        TrackingResponse.Info.SdkIsInitialised(
                            usedInitConfig.toString().takeIf { SdkDebug.instance.isEnabled } ?: ""
                        )
                    )
                }
            }

            if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
                onConfigFetched()
            } else {
                // Without SHIPPED, fetching is deferred until the app first reaches the started
                // state.
                registerOnStartApp(onConfigFetched)
            }
        }

        // Assigned synchronously in the constructor, before the launched work has run.
        INSTANCE = this
    }

    private fun createTrackingConfigs(initConfig: InitConfig?): List<TrackingConfig> {
        val configs = mutableListOf<TrackingConfig>()
        val flags = featureFlagFactory.create(initConfig)

        // Returns an empty list when the snowplow flag is off or there is no config. A config
        // without a snowplow section, with the flag on, also yields an empty list.
        if (!flags.snowplowEnabled || initConfig == null) return configs
        initConfig.snowplow?.let { snowplow -> configs.add(TrackingConfig.Snowplow(snowplow)) }
        return configs
    }

    private fun registerOnStartApp(onConfigFetched: () -> Unit) {
        // Observers are added on main, which Lifecycle requires. If the process is already
        // started, onStart is delivered straight away.
        scope.launch(dispatchers.main) {
            processLifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // The observer removes itself, so the fetch happens on the first start only.
                    processLifecycle.removeObserver(this)

                    scope.launch(dispatchers.io) {
                        fetchConfig(onConfigFetched)
                    }
                }
            })
        }
    }

    private suspend fun fetchConfig(onConfigFetched: () -> Unit) {
        // If nothing arrives within initConfigTimeout (5000 ms by default), response is null.
        // Nothing is cached, and usedInitConfig falls back to the cached config and then the
        // shipped one. onConfigFetched is still called.
        val response = withTimeoutOrNull(initConfigTimeout) {
            initConfigConnectionManager.fetchConfig(context, platform, environment, apiKey)
        }
        fetchedInitConfig = response?.initConfig
        response?.let { initConfigCache.putInCache(context, it) }
        onConfigFetched()
    }

    fun setConsent(trackingConsent: TrackingConsent) {
        consentManager.setTrackingConsent(trackingConsent)
    }

    fun setConsent(consentProvider: ConsentProvider) {
        consentManager.setConsentProvider(consentProvider)
    }

    companion object {
        private const val DEFAULT_TIMEOUT_MS = 5000L

        var INSTANCE: InitConfigHandler? = null

        /**
         * A lenient parser that skips unknown keys. It is shared by the default connection manager
         * and the cache.
         */
        private val json = Json { ignoreUnknownKeys = true; isLenient = true }
    }
}
