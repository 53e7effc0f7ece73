/*
 * Turns the JS view's property map into one loaded ad. updateProperties works out the ad kind
 * (creative url, Melsadex in-read placement or Xandr native placement), finds a lifecycle owner,
 * clears the frame and adds the new ad view. Each kind's callback turns its events into tracking
 * calls and into LOADED or FAILED events, which send dispatches to React. loadedUrl is the shared
 * state that stops a repeated property update from reloading the same ad, and release clears it so
 * the next update loads again.
 */
package adview

import android.content.Context
import android.content.ContextWrapper
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.AdConfig
import be.pellatix.advertising.banner.BannerSdk
import be.pellatix.advertising.banner.xandr.view.XandrAd
import com.appnexus.opensdk.BannerAdView
import xandr.XandrAdLoadedHandler
import be.pellatix.advertising.banner.base.AdEvent
import be.pellatix.advertising.banner.base.BannerAdEvent
import be.pellatix.advertising.banner.melsadex.MelsadexAd
import be.pellatix.advertising.banner.omsdk.OpenMeasurementAdvertisingManager
import be.pellatix.advertising.banner.tracking.TrackingEvent
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.UIManagerHelper
import com.facebook.react.uimanager.events.Event
import configuration.AdSize
import events.EventNames
import logging.Logger
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.Melsadex

/**
 * The banner slot behind the JS "Ad" view. Its properties name the creative ("url", "width",
 * "height" in dp, "adUnit"); it is loaded as an HTML banner with Open Measurement, and loading or
 * failing is sent to JS. A Melsadex in-read ad ("format": "inread") names its "placementId" instead.
 */
class BannerView(context: Context, private val adConfig: AdConfig) : FrameLayout(context) {
    /**
     * Key of the ad now shown: the creative url, or "inread:<id>" or "native:<id>" for a
     * placement; null before the first load and after release.
     */
    private var loadedUrl: String? = null

    fun updateProperties(properties: Map<String, Any>) {
        // an in-read ad ("format": "inread") names its Melsadex placement instead of a creative url
        val inReadPlacement = (properties["placementId"] as? Int)?.takeIf { properties["format"] == "inread" }
        // a Xandr native ad ("format": "native") names its Xandr placement, drawn in the init config's templates
        val nativePlacement = (properties["placementId"] as? Int)?.takeIf { properties["format"] == "native" }
        // Example: placementId 42 with "format": "native" and no url gives "native:42"; with no
        // url and no matching placement, the call returns and the view stays as it is.
        val url = properties["url"] as? String ?: inReadPlacement?.let { "inread:$it" } ?: nativePlacement?.let { "native:$it" } ?: return
        // The same key as last time keeps the ad already shown, so properties sent again do not
        // reload it.
        if (url == loadedUrl) return
        // Walks the ContextWrapper chain from the view's context to the first LifecycleOwner,
        // whose lifecycle the ads are bound to; without one nothing loads and loadedUrl is not
        // set, so a later update tries again.
        val owner = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.firstNotNullOfOrNull { it as? LifecycleOwner }
            ?: return Logger.warning("banner without a lifecycle owner")
        // Set only once an owner is found and the ad is about to load.
        loadedUrl = url
        val adUnit = properties["adUnit"] as? String
        // A missing or non-Int width or height becomes 0.
        val size = AdSize(properties["width"] as? Int ?: 0, properties["height"] as? Int ?: 0)
        // Drops the previous ad before the new one is added.
        removeAllViews()
        if (inReadPlacement != null) return addView(inReadAd(owner, inReadPlacement, adUnit))
        // nativeAd adds its own view, so there is no addView here.
        if (nativePlacement != null) return nativeAd(owner, nativePlacement, adUnit)
        addView(OpenMeasurementAdvertisingManager.createManager().load(context, owner, configuration.AdConfig(url, size), { event ->
            when (event) {
                is BannerAdEvent.Success.Loaded -> {
                    // Tracks "loaded" with the ad unit as the event's value.
                    adConfig.trackingEventsCallback?.track(TrackingEvent("loaded", adUnit))
                    send(EventNames.Bubbling.LOADED) { putInt("width", event.width); putInt("height", event.height) }
                }
                is BannerAdEvent.Error -> send(EventNames.Bubbling.FAILED) { putString("adUnit", adUnit) }
            }
        }, adUnit))
    }

    /**
     * The in-read ad reports its size through Resized, which becomes LOADED with that size; its
     * other updates are ignored, and each of its tracking events is passed on by name and ad id.
     */
    private fun inReadAd(owner: LifecycleOwner, placementId: Int, adUnit: String?) = MelsadexAd(
        context, AdRequestSettings(adUnit), Melsadex.inReadAdPlacement(context, AdPlacementSettings(adConfig.pamMarketingId), placementId),
        owner.lifecycle, { event ->
            when (event) {
                is AdEvent.Update.Resized -> send(EventNames.Bubbling.LOADED) { putInt("width", event.width); putInt("height", event.height) }
                is AdEvent.Failure -> send(EventNames.Bubbling.FAILED) { putString("adUnit", adUnit) }
                else -> Unit
            }
        }, { event -> adConfig.trackingEventsCallback?.track(TrackingEvent(event.name, event.adId)) }, adUnit,
    )

    private fun nativeAd(owner: LifecycleOwner, placementId: Int, adUnit: String?) {
        // The Xandr view takes the placement id as a string.
        val bannerAdView = BannerAdView(context).apply { placementID = placementId.toString() }
        // The native templates come from BannerSdk.handler; with no handler the list is empty.
        addView(XandrAd(bannerAdView, owner.lifecycle, { event ->
            when (event) {
                is AdEvent.Update.Ready -> {
                    adConfig.trackingEventsCallback?.track(TrackingEvent("loaded", adUnit))
                    // Unlike the other kinds, LOADED carries no size here.
                    send(EventNames.Bubbling.LOADED) {}
                }
                is AdEvent.Failure -> send(EventNames.Bubbling.FAILED) { putString("adUnit", adUnit) }
                else -> Unit
            }
        }, XandrAdLoadedHandler(), BannerSdk.handler?.nativeTemplates.orEmpty(), adConfig, nativeAdLoader = null, adLoaderConfig = null, adTag = adUnit))
        // Loading starts only after XandrAd is built around the view and added to the frame.
        bannerAdView.loadAd()
    }

    fun release() {
        // With loadedUrl cleared, the next updateProperties loads again even for the same key.
        removeAllViews()
        loadedUrl = null
    }

    private fun send(name: String, data: WritableMap.() -> Unit) {
        // Events go out only when the context is a ReactContext; otherwise nothing is sent.
        val reactContext = context as? ReactContext ?: return
        // If no dispatcher is found for this view's id, the event is dropped.
        UIManagerHelper.getEventDispatcherForReactTag(reactContext, id)
            ?.dispatchEvent(AdViewEvent(UIManagerHelper.getSurfaceId(reactContext), id, name, data))
    }

    /**
     * The builder lambda is kept and runs only when React asks for the data, making a fresh map on
     * each call.
     */
    private class AdViewEvent(surfaceId: Int, viewId: Int, private val name: String, private val data: WritableMap.() -> Unit) :
        Event<AdViewEvent>(surfaceId, viewId) {
        override fun getEventName(): String = name

        override fun getEventData(): WritableMap = Arguments.createMap().apply(data)
    }
}
