package be.pellatix.advertising.banner

import android.app.Application
import be.pellatix.advertising.banner.config.InitConfigHandler
import be.pellatix.advertising.banner.config.Platform
import be.pellatix.advertising.banner.performance.PerformanceEvent
import be.pellatix.advertising.banner.tracking.TrackingEvent

/**
 * Entry point for the host app: sets up the banner SDK from its remote config once, from the app's
 * start; ad slots then take [AdConfig.default].
 */
object BannerSdk {
    @Volatile
    internal var handler: InitConfigHandler? = null
        private set

    fun init(
        application: Application,
        platform: Platform,
        environment: Environment,
        apiKey: String,
        initialisationOptions: List<InitialisationOption> = emptyList(),
        privacyConsent: PrivacyConsent? = null,
        onInitialised: (() -> Unit)? = null,
        performanceListener: ((PerformanceEvent) -> Unit)? = null,
        trackingListener: ((TrackingEvent) -> Unit)? = null,
    ) {
        handler = InitConfigHandler(
            application, platform, environment, apiKey, initialisationOptions, privacyConsent,
            onInitialised, performanceListener, trackingListener,
        )
    }
}
