/*
 * Connects a Xandr banner slot's AdListener callbacks to the app's ad response listener. A loaded
 * banner becomes a Ready update through XandrAdLoadedHandler. A native ad is logged with the ad
 * tag and passed to the XandrNativeListener. A failed request becomes an Error failure that
 * carries the tag and the result code's message. The companion factory passes the same five
 * arguments straight to the constructor.
 */
package xandr

import be.pellatix.advertising.banner.base.AdEvent
import com.appnexus.opensdk.AdListener
import com.appnexus.opensdk.AdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.ResultCode
import common.AdResponseListener
import logging.Logger
import loader.NativeAdLoader
import request.AdLoaderConfig

/** Hears the native ads a Xandr banner slot receives. */
fun interface XandrNativeListener {
    fun onNativeAdResponse(nativeAdResponse: NativeAdResponse)
}

/** Tells the slot's listener that its Xandr ad is showing. */
class XandrAdLoadedHandler {
    /**
     * Each call sends a new Ready update, so two loads send two updates.
     */
    fun onAdLoaded(listener: AdResponseListener) = listener.onEvent(AdEvent.Update.Ready())
}

/** The Xandr banner's listener: native ads go to [xandrNativeListener], the rest to the slot's listener. */
class XandrAdListener(
    private val listener: AdResponseListener,
    private val adLoadedHandler: XandrAdLoadedHandler,
    private val xandrNativeListener: XandrNativeListener,
    private val adLoaderConfig: AdLoaderConfig?,
    private val adTag: String?,
) : AdListener {
    override fun onAdLoaded(adView: AdView) = adLoadedHandler.onAdLoaded(listener)

    override fun onAdLoaded(nativeAdResponse: NativeAdResponse) {
        Logger.log("Xandr native ad for $adTag")
        xandrNativeListener.onNativeAdResponse(nativeAdResponse)
    }

    /**
     * The tag is put in with a string template, so a null adTag shows as the text null.
     */
    override fun onAdRequestFailed(adView: AdView, resultCode: ResultCode) =
        listener.onEvent(AdEvent.Failure.Error("Xandr ad for $adTag failed: ${resultCode.message}"))

    companion object XandrAdListenerFactory {
        fun create(
            listener: AdResponseListener,
            adLoadedHandler: XandrAdLoadedHandler,
            xandrNativeListener: XandrNativeListener,
            adLoaderConfig: AdLoaderConfig?,
            adTag: String?,
        ) = XandrAdListener(listener, adLoadedHandler, xandrNativeListener, adLoaderConfig, adTag)
    }
}
