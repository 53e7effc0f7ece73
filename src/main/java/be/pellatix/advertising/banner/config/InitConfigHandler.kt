/*
 * Loads an init config and starts the ad stack from it, once, when the handler is constructed. The
 * init block runs on an IO coroutine, and may clear the cache first. With the shipped option it
 * starts up at once. Otherwise it waits for the process's first onStart, fetches the remote
 * config, saves it to the cache and then starts up. Start-up sets up header bidding, logging,
 * performance, tracking, fonts and the SDKs, then calls onInitialised on the main dispatcher.
 * activeConfig, and through it adConfig and nativeTemplates, picks one config at its first read
 * and keeps it.
 */
package be.pellatix.advertising.banner.config

import logging.Logger
import be.pellatix.advertising.banner.PrivacyConsent
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import be.pellatix.advertising.banner.AppDispatchers
import be.pellatix.advertising.banner.tracking.TrackingConfig
import be.pellatix.advertising.banner.performance.PerformanceEvent
import be.pellatix.advertising.banner.performance.PerformanceTracker
import be.pellatix.advertising.banner.tracking.TrackingEvent
import be.pellatix.advertising.banner.tracking.TrackingEventsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import banner.font.FontHelper
import be.pellatix.advertising.banner.BidderSettings
import be.pellatix.advertising.banner.Environment
import be.pellatix.advertising.banner.InitialisationOption
import be.pellatix.advertising.banner.XandrSettings
import be.pellatix.advertising.banner.AdConfig

internal class InitConfigHandler(
    private val context: Application,
    private val platform: Platform,
    private val environment: Environment,
    private val apiKey: String,
    private val initialisationOptions: List<InitialisationOption>,
    private val privacyConsent: PrivacyConsent?,
    private val onInitialised: (() -> Unit)? = null,
    performanceListener: ((PerformanceEvent) -> Unit)? = null,
    trackingListener: ((TrackingEvent) -> Unit)? = null,
    timeoutMillis: Long = 5_000L,
    private val initConfigConnectionManager: ConnectionManager = ConnectionManager.instance(timeoutMillis, json),
    private val dispatchers: AppDispatchers = AppDispatchers,
    private val scope: CoroutineScope = MainScope(),
    private val headerBiddingWarmUp: HeaderBiddingWarmUp = HeaderBiddingWarmUp(),
    private val initConfigCache: InitConfigCache = InitConfigCache(context, platform, json),
    private val featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
    private val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
    private val performanceTracker: PerformanceTracker = PerformanceTracker(performanceListener),
    private val trackingEventsManager: TrackingEventsManager = TrackingEventsManager(trackingListener),
    private val fontHelper: FontHelper = FontHelper,
    private val sdksInitializer: SDKsInitializer = SDKsInitializer(),
) {
    /**
     * Set only by fetchConfig, either to the fetched config or to null when the fetch returns
     * null. With the shipped option it stays null.
     */
    private var cachedConfig: InitConfig? = null

    // Fallback config, also used when the shipped config is requested.
    private val remoteConfig: InitConfig? by lazy { initConfigCache.getRemoteConfig() }

    // Config kept in the cache.
    private val localConfig: InitConfig? by lazy { initConfigCache.getLocalConfig() }

    /**
     * Because this is lazy, the choice is made at the first read and never revisited. A read of
     * adConfig or nativeTemplates before fetchConfig has set cachedConfig settles on the cached or
     * fallback config for the rest of this object's life.
     */
    private val activeConfig: InitConfig? by lazy {
        if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
            // Use the shipped configuration.
            remoteConfig
        } else {
            // Prefer the freshly fetched config, then the cached one, then the fallback.
            cachedConfig ?: localConfig ?: remoteConfig
        }
    }

    /**
     * Built once from activeConfig on first access. Criteo is the only pre-init bidder, and it is
     * added only when the feature flag is on and the bidders contain "criteo". Tracking is wired
     * only for a non-empty URL list. Performance tracking is wired only when enabled is true, so a
     * missing value counts as off.
     */
    val adConfig by lazy {
        val featureFlags = featureFlagFactory.create(activeConfig)

        AdConfig(
            featureFlags = featureFlags,
            sdksInitializer = sdksInitializer,
            bidders = BidderSettings(
                preInitBidders = if (featureFlags.isCriteoEnable) {
                    // Bidders containing "criteo" give listOf(PreInitBidder.Criteo). Missing
                    // bidders, or bidders without "criteo", become null here, and orEmpty turns
                    // that into an empty list.
                    activeConfig?.dfp?.bidders?.takeIf { it.contains("criteo") }
                        ?.let { listOf(PreInitBidder.Criteo) }
                        .orEmpty()
                } else emptyList()
            ),
            xandrSettings = XandrSettings(
                memberId = activeConfig?.xandr?.memberId,
                useTestEnvironment = activeConfig?.debug ?: false,
                preInitBidders = if (featureFlags.isCriteoEnable) {
                    // Same rule as for the DFP bidders, applied to the Xandr bidders.
                    activeConfig?.xandr?.bidders?.takeIf { it.contains("criteo") }
                        ?.let { listOf(PreInitBidder.Criteo) }
                        .orEmpty()
                } else emptyList(),
                ageRestrictions = activeConfig?.xandr?.ageRestrictions.orEmpty(),
            ),
            pamMarketingId = activeConfig?.melsadex?.pageId,
            privacyConsent = privacyConsent,
            trackingEventsCallback = if (activeConfig?.tracking?.urls?.isEmpty() ?: true) null else trackingEventsManager,
            performanceTracker = if (activeConfig?.performance?.enabled == true) performanceTracker else null,
        )
    }

    /** The init config's native ad templates, which the Xandr native ads are drawn in. */
    val nativeTemplates: List<NativeTemplate> get() = activeConfig?.nativeTemplates.orEmpty()

    /**
     * Start is logged synchronously in the constructor; all other work runs later on the IO
     * dispatcher.
     */
    init {
        performanceTracker.log(PerformanceEvent.Start())

        scope.launch(dispatchers.io) {
            // Called in the same coroutine before the start-up path below is chosen, so it comes
            // before any fetch is started.
            if (initialisationOptions.contains(InitialisationOption.CLEAR_CACHE)) {
                initConfigCache.clearCache(context)
            }

            // Every step here reads activeConfig. In the fetch path this runs only after
            // fetchConfig has set cachedConfig. When activeConfig is null, the SDKs are not
            // initialised and onInitialised is never called.
            val startUp: () -> Unit = {
                performanceTracker.log(PerformanceEvent.Init())

                performanceTracker.log(PerformanceEvent.HeaderBiddingWarmUpInit())
                headerBiddingWarmUp.initialise(context, activeConfig?.headerBidding)
                performanceTracker.log(PerformanceEvent.HeaderBiddingWarmUpInitEnd())

                Logger.setLogging(activeConfig?.debug ?: false)
                performanceTracker.init(activeConfig?.performance?.enabled)
                trackingEventsManager.init(activeConfig?.tracking?.urls?.let { TrackingConfig(it) })
                fontHelper.init(activeConfig?.styling?.font)

                performanceTracker.log(PerformanceEvent.InitEnd())

                activeConfig?.also {
                    scope.launch(dispatchers.io) {
                        // Receives the enclosing launched coroutine's own scope as `this`.
                        sdksInitializer.initialize(context, it, this)

                        // Launched only after initialize returns, so the end marker and
                        // onInitialised follow SDK initialisation and run on the main dispatcher.
                        scope.launch(dispatchers.main) {
                            performanceTracker.log(PerformanceEvent.MainLayerEnd())
                            onInitialised?.invoke()
                        }
                    }
                }
            }

            // The shipped option skips both the network fetch and the wait for the app to reach
            // the foreground.
            if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
                startUp()
            } else {
                registerOnStartApp(startUp)
            }
        }
    }

    /**
     * Saves the whole fetched response to the cache but keeps only its config field in memory.
     * onCompletion runs whether or not the fetch returned a value; on null, activeConfig falls
     * back to the cached config, then the fallback.
     */
    private suspend fun fetchConfig(onCompletion: () -> Unit) {
        cachedConfig = initConfigConnectionManager.fetch(
            context = context,
            platform = platform,
            environment = environment,
            apiKey = apiKey
        )?.also { initConfigCache.save(context, it) }?.config
        onCompletion()
    }

    private fun registerOnStartApp(onCompletion: () -> Unit) {
        // The observer is added on the main dispatcher because androidx Lifecycle accepts
        // observers only from the main thread.
        scope.launch(dispatchers.main) {
            // If the process is already started, the lifecycle replays onStart to the new observer
            // straight away, so start-up doesn't wait for a later foreground.
            processLifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // Removing itself first limits each handler to one fetch, even when the app
                    // returns to the foreground again.
                    processLifecycle.removeObserver(this)
                    // onStart is delivered on the main thread, so the network fetch is moved to
                    // IO.
                    scope.launch(dispatchers.io) {
                        fetchConfig {
                            onCompletion()
                        }
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Used by the default ConnectionManager and InitConfigCache, so fetched and cached configs
         * share one format. ignoreUnknownKeys and coerceInputValues turn unknown fields, nulls for
         * non-null properties with defaults, and unknown enum values into fallbacks instead of
         * errors. encodeDefaults also writes default values when saving.
         */
        private val json = Json {
            encodeDefaults = true
            ignoreUnknownKeys = true
            useAlternativeNames = false
            isLenient = true
            coerceInputValues = true

            serializersModule = SerializersModule {
                // Each native template node is decoded to the subclass its class discriminator
                // names.
                polymorphic(NativeAdModel::class) {
                    subclass(NativeAdModel.Row::class, NativeAdModel.Row.serializer())
                    subclass(NativeAdModel.Column::class, NativeAdModel.Column.serializer())
                    subclass(NativeAdModel.Box::class, NativeAdModel.Box.serializer())
                    subclass(NativeAdModel.HeaderText::class, NativeAdModel.HeaderText.serializer())
                    subclass(NativeAdModel.Label::class, NativeAdModel.Label.serializer())
                    subclass(NativeAdModel.RichLabel::class, NativeAdModel.RichLabel.serializer())
                    subclass(NativeAdModel.Button::class, NativeAdModel.Button.serializer())
                    subclass(NativeAdModel.Image::class, NativeAdModel.Image.serializer())
                    subclass(NativeAdModel.Space::class, NativeAdModel.Space.serializer())
                    subclass(NativeAdModel.Line::class, NativeAdModel.Line.serializer())
                    subclass(NativeAdModel.Video::class, NativeAdModel.Video.serializer())
                    subclass(NativeAdModel.VideoCountdown::class, NativeAdModel.VideoCountdown.serializer())
                    subclass(NativeAdModel.VideoMute::class, NativeAdModel.VideoMute.serializer())
                    subclass(NativeAdModel.Carousel::class, NativeAdModel.Carousel.serializer())
                    subclass(NativeAdModel.Leadform::class, NativeAdModel.Leadform.serializer())
                    subclass(NativeAdModel.LeadformInput::class, NativeAdModel.LeadformInput.serializer())
                    subclass(NativeAdModel.LeadformCheckbox::class, NativeAdModel.LeadformCheckbox.serializer())
                    subclass(NativeAdModel.ValidationLabel::class, NativeAdModel.ValidationLabel.serializer())
                    subclass(
                        NativeAdModel.LinearGradient::class,
                        NativeAdModel.LinearGradient.serializer()
                    )
                    // A discriminator not registered above decodes as Default rather than
                    // throwing.
                    default { NativeAdModel.Default.serializer() }
                }
            }
        }
    }
}
