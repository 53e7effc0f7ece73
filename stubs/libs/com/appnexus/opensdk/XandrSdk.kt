// Stand-in for the Xandr (AppNexus) mobile SDK (an ad service, not served by any registry): the called
// members only. A banner slot's request gets the stored native creative below, on the main thread.
package com.appnexus.opensdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout

interface AdListener {
    fun onAdLoaded(adView: AdView)
    fun onAdLoaded(nativeAdResponse: NativeAdResponse)
    fun onAdRequestFailed(adView: AdView, resultCode: ResultCode)
}

class ResultCode(val message: String)

class NativeAdResponse(
    val title: String?,
    val description: String?,
    val callToAction: String?,
    val imageUrl: String?,
    val clickUrl: String?,
    val nativeElements: Map<String, Any> = emptyMap(),
)

open class AdView(context: Context) : FrameLayout(context) {
    var placementID: String? = null
    var adListener: AdListener? = null

    fun loadAd(): Boolean {
        val placement = placementID
        Handler(Looper.getMainLooper()).post {
            if (placement == null) adListener?.onAdRequestFailed(this, ResultCode("invalid request: no placement"))
            else adListener?.onAdLoaded(
                NativeAdResponse("Garden week: everything for the spring", "Plants and tools at a quarter off",
                    "Shop now", "https://ads.invalid/creative/$placement.png", "https://ads.invalid/click/$placement")
            )
        }
        return placement != null
    }

    fun destroy() = removeAllViews()

    fun activityOnPause() = Unit

    fun activityOnResume() = Unit
}

class BannerAdView(context: Context) : AdView(context)

object NativeAdSDK {
    @JvmStatic
    fun unRegisterTracking(view: View?) = Unit
}
