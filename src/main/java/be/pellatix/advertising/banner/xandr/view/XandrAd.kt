/*
 * Wraps a Xandr BannerAdView in a FrameLayout and ties the banner's lifetime to a Lifecycle. At
 * construction the banner is added as a child, this view registers as a lifecycle observer, and a
 * Xandr ad listener is installed with this view as its native callback. When a native ad response
 * comes back through onNativeAdResponse, a native view built from the response is added on top.
 * Pause and resume events go to the banner, and onDestroy tears it down and unregisters the
 * observer.
 */
package be.pellatix.advertising.banner.xandr.view

import common.AdResponseListener
import common.Logger

import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import be.pellatix.advertising.banner.xandr.model.NativeTemplate

import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.NativeAdSDK

import xandr.XandrAdLoadedHandler
import xandr.XandrAdListener
import xandr.XandrNativeListener

import java.lang.ref.WeakReference

import loader.NativeAdLoader

import request.AdLoaderConfig

import be.pellatix.advertising.banner.AdConfig
import admodel.NativeAdResponseModel

internal class XandrAd(
    bannerAdView: BannerAdView,
    private val lifecycle: Lifecycle,
    private val listener: AdResponseListener,
    private val xandrAdLoadedHandler: XandrAdLoadedHandler,
    private val nativeTemplates: List<NativeTemplate>,
    private val adConfig: AdConfig,
    private val xandrNativeAdFactory: XandrNativeAdView.NativeAdFactory = XandrNativeAdView.NativeAdFactory,
    private val nativeAdResponseModelFactory: NativeAdResponseModel.NativeAdResponseFactory = NativeAdResponseModel.NativeAdResponseFactory,
    private val nativeAdLoader: NativeAdLoader?,
    adLoaderConfig: AdLoaderConfig?,
    adTag: String?,
    xandrAdListenerFactory: XandrAdListener.XandrAdListenerFactory = XandrAdListener.XandrAdListenerFactory,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : FrameLayout(bannerAdView.context, attrs, defStyleAttr), XandrNativeListener, DefaultLifecycleObserver {
        /**
         * adView reads through this weak reference, and every use of it is null-safe, so once the
         * banner has been collected those calls do nothing.
         */
        private val adViewRef: WeakReference<BannerAdView?> = WeakReference(bannerAdView)
        private val mContext = bannerAdView.context
        private val adView: BannerAdView? get() = adViewRef.get()

    init {
        bannerAdView.contentDescription = "Ad View"
        contentDescription = "XandrAd"
        addView(bannerAdView)
        // The observer added here is removed only at the end of onDestroy.
        lifecycle.addObserver(this)
        // Passing this as xandrNativeListener routes native ad responses back to
        // onNativeAdResponse below; adLoaderConfig and adTag are used only to build this listener.
        bannerAdView.adListener = xandrAdListenerFactory.create(
            listener = listener,
            adLoadedHandler = xandrAdLoadedHandler,
            xandrNativeListener = this,
            adLoaderConfig = adLoaderConfig,
            adTag = adTag
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Each response adds another child view; views from earlier responses are not removed here.
     */
    override fun onNativeAdResponse(nativeAdResponse: NativeAdResponse) {
        addView(
            xandrNativeAdFactory.create(
                mContext,
                ad = nativeAdResponseModelFactory.create(nativeAdResponse, adConfig.nativeConfig()),
                adConfig = adConfig,
                adLoadedHandler = xandrAdLoadedHandler,
                nativeAdLoader = nativeAdLoader,
                listener = listener,
                nativeTemplates = nativeTemplates,
                lifecycle = lifecycle
            )
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Tracking is unregistered before the banner is destroyed, and the listener is cleared
        // afterwards so the destroyed banner cannot report back.
        super.onDestroy(owner)
        Logger.log("Xandr Ad Destroyed")
        NativeAdSDK.unRegisterTracking(adView)
        adView?.run {
            destroy()
            adListener = null
        }
        // Removing the observer last stops any further lifecycle callbacks to this destroyed view.
        lifecycle.removeObserver(this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // On every layout pass the banner is made visible again, whatever visibility was set on it
        // before.
        adView?.visibility = VISIBLE
    }

    /**
     * Does not call super; the pause is passed straight to the banner.
     */
    override fun onPause(owner: LifecycleOwner) {
        Logger.log("Xandr Ad paused")
        adView?.activityOnPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        Logger.log("Xandr Ad resumed")
        adView?.activityOnResume()
    }

}
