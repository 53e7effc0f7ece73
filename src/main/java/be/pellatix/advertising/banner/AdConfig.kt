/*
 * Holds what an ad slot needs from the SDK's set-up: feature flags, the initializer, bidder and
 * Xandr settings, consent, and the tracking and performance hooks, each with a default so an empty
 * config can be built. The small value types and the enums used by the set-up sit beside it.
 */
package be.pellatix.advertising.banner

import admodel.NativeConfig
import be.pellatix.advertising.banner.config.FeatureFlags
import be.pellatix.advertising.banner.config.InitConfig
import be.pellatix.advertising.banner.config.PreInitBidder
import be.pellatix.advertising.banner.config.SDKsInitializer
import be.pellatix.advertising.banner.performance.PerformanceTracker
import be.pellatix.advertising.banner.tracking.TrackingEventsManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Everything an ad slot needs from the SDK's set-up.
 */
class AdConfig(
    val featureFlags: FeatureFlags = FeatureFlags(false),
    val sdksInitializer: SDKsInitializer? = null,
    val bidders: BidderSettings = BidderSettings(),
    val xandrSettings: XandrSettings = XandrSettings(),
    val pamMarketingId: String? = null,
    val privacyConsent: PrivacyConsent? = null,
    val trackingEventsCallback: TrackingEventsManager? = null,
    val performanceTracker: PerformanceTracker? = null,
) {
    /**
     * The native config carries only the tracking callback, so with no callback set it gets null.
     */
    fun nativeConfig(): NativeConfig = NativeConfig(trackingEventsCallback)

    companion object {
        /** The config of the SDK set up with [BannerSdk.init], or an empty one before that. */
        fun default(): AdConfig = BannerSdk.handler?.adConfig ?: AdConfig()
    }
}

/**
 * This pre-init bidder list is separate from the one in XandrSettings.
 */
data class BidderSettings(val preInitBidders: List<PreInitBidder> = emptyList())

data class XandrSettings(
    val memberId: Int? = null,
    val useTestEnvironment: Boolean = false,
    val preInitBidders: List<PreInitBidder> = emptyList(),
    val ageRestrictions: List<String> = emptyList(),
)

/** The user's ad consent (IAB TC string) handed to the ad SDKs. */
data class PrivacyConsent(val tcString: String?, val gdprApplies: Boolean = true)

/**
 * id is the lowercase string form of each environment.
 */
enum class Environment(val id: String) { PRODUCTION("production"), STAGING("staging") }

enum class InitialisationOption { SHIPPED, CLEAR_CACHE }

/**
 * Shared dispatchers for I/O and main-thread work.
 */
object AppDispatchers {
    val io: CoroutineDispatcher = Dispatchers.IO
    val main: CoroutineDispatcher = Dispatchers.Main
}
