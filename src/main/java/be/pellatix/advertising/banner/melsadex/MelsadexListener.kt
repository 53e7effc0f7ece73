/*
 * Turns the Melsadex SDK's in-read callbacks into AdEvent updates for an AdResponseListener and
 * places the SDK's views into a container. The ad view and the container are held only through
 * weak references, so any callback that runs after either has been collected does nothing to it.
 * On a successful load, the ad is tied to the lifecycle and added to the container. An Impression
 * is then tracked, and Ready and Resized events follow. Ratio updates repeat Ready and Resized,
 * while failures hide the ad view and report an Error. The listener observes the lifecycle and
 * cleans the ad when it is destroyed.
 */
package be.pellatix.advertising.banner.melsadex

import common.AdResponseListener
import common.DefaultDpPixelConverter
import common.DpPixelConverter

import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import be.pellatix.advertising.banner.base.AdEvent

import tracking.EventListener
import tracking.TrackingEvent

import java.lang.ref.WeakReference

import tv.melsadex.sdk.AdOpportunityTrackerView
import tv.melsadex.sdk.AdRatio
import tv.melsadex.sdk.InReadAdViewListener
import tv.melsadex.sdk.renderer.InReadAdView

class MelsadexListener(
    private val listener: AdResponseListener,
    private val eventListener: EventListener?,
    private val placementId: String?,
    private val lifecycle: Lifecycle,
    container: ViewGroup,
    private val pixelConverter: DpPixelConverter = DefaultDpPixelConverter
) : InReadAdViewListener, DefaultLifecycleObserver {

    /**
     * This starts as an empty reference, so getAdView returns null until onAdReceived runs. A
     * failure reported before that hides nothing and only sends the Error event.
     */
    private var adViewRef: WeakReference<InReadAdView>? = WeakReference(null)
    private var containerRef: WeakReference<ViewGroup>? = WeakReference(container)

    init {
        lifecycle.addObserver(this)
    }

    private fun getAdView(): InReadAdView? = adViewRef?.get()

    private fun getContainer(): ViewGroup? = containerRef?.get()

    override fun onAdClosed() {
        listener.onEvent(AdEvent.Update.Closed)
    }

    override fun onAdExpandedToFullscreen() {
        listener.onEvent(AdEvent.Update.Expanded)
    }

    override fun onAdCollapsedFromFullscreen() {
        listener.onEvent(AdEvent.Update.Collapsed)
    }

    /**
     * Tracker views get the same full-width, wrap-height layout params as the ad view.
     */
    override fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView) {
        getContainer()?.addView(
            trackerView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * Resized reports the container's measured width and the height the ratio derives from it. For
     * example, with a measuredWidth of 1080 the height is adRatio.calculateHeight(1080), and both
     * values pass through pixelConverter. Before the container has been laid out, measuredWidth is
     * 0.
     */
    private fun updateSize(adRatio: AdRatio) {
        // Returns without sending Resized if the container has already been collected.
        val context = getContainer()?.context ?: return
        getContainer()?.let {
            val width = it.measuredWidth
            val height = adRatio.calculateHeight(width)
            listener.onEvent(
                AdEvent.Update.Resized(
                    pixelConverter.convert(context, width),
                    pixelConverter.convert(context, height)
                )
            )
        }
    }

    override fun onAdReceived(ad: InReadAdView, adRatio: AdRatio) {
        adViewRef = WeakReference(ad).also {
            // Registering the ad on the same lifecycle lets the SDK follow the host's lifecycle
            // alongside this listener.
            ad.inReadAd.registerLifecycle(lifecycle)
        }
        getContainer()?.addView(
            ad,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // Events are sent in a fixed order: Impression is tracked first, then Ready, then Resized.
        eventListener?.sendEvent(TrackingEvent.Ad.Impression(placementId))
        listener.onEvent(AdEvent.Update.Ready())
        updateSize(adRatio)
    }

    override fun onFailToReceiveAd(failReason: String) {
        getAdView()?.visibility = View.GONE
        listener.onEvent(AdEvent.Failure.Error("Failed to load Melsadex ad. Reason: $failReason"))
    }

    override fun onAdError(code: Int, description: String) {
        getAdView()?.visibility = View.GONE
        listener.onEvent(AdEvent.Failure.Error("Ad error - Code: $code - Description: $description"))
    }

    override fun onAdRatioUpdate(adRatio: AdRatio) {
        listener.onEvent(AdEvent.Update.Ready())
        updateSize(adRatio)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // This call does nothing if the ad never arrived or has already been collected.
        getAdView()?.clean()
        lifecycle.removeObserver(this)
    }

    /**
     * MelsadexAd uses this companion as a default constructor argument, so a different factory can
     * be passed in its place.
     */
    companion object Factory {

        fun create(
            listener: AdResponseListener,
            eventListener: EventListener?,
            placementId: String?,
            lifecycle: Lifecycle,
            container: ViewGroup
        ): MelsadexListener = MelsadexListener(listener, eventListener, placementId, lifecycle, container)
    }
}
