// Stand-in for the Xandr (AppNexus) mobile SDK (an ad service, not served by any registry): the called
// members only. A banner slot's request gets the native creative that the ad server (the setting
// xandr_base_url of sdk_endpoints; the ads stand-in in tests) stores for its placement, on the main thread.
package com.appnexus.opensdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import be.pellatix.advertising.SdkEndpoints
import be.pellatix.android.news.mobilehln.R
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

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
        val main = Handler(Looper.getMainLooper())
        if (placement == null) main.post { adListener?.onAdRequestFailed(this, ResultCode("invalid request: no placement")) }
        else Thread {
            val result = runCatching { fetch(SdkEndpoints.baseUrl(context, R.string.xandr_base_url) + "/xandr/" + placement) }
            main.post {
                result.fold({ adListener?.onAdLoaded(it) }, { adListener?.onAdRequestFailed(this, ResultCode("no fill: ${it.message}")) })
            }
        }.start()
        return placement != null
    }

    private fun fetch(url: String): NativeAdResponse {
        val connection = URL(url).openConnection() as HttpURLConnection
        val body = connection.run { if (responseCode != 200) error("HTTP $responseCode") else inputStream.bufferedReader().readText() }
        val ad = JSONObject(body)
        val elements = ad.optJSONObject("nativeElements") ?: JSONObject()
        fun text(name: String) = if (ad.has(name)) ad.getString(name) else null
        return NativeAdResponse(text("title"), text("description"), text("callToAction"), text("imageUrl"), text("clickUrl"),
            elements.keys().asSequence().associateWith { elements.get(it) })
    }

    fun destroy() = removeAllViews()

    /**
     * Pausing and resuming do nothing in this stub, while the Xandr SDK pauses and resumes the
     * ad's web view with the activity.
     */
    fun activityOnPause() = Unit

    fun activityOnResume() = Unit
}

class BannerAdView(context: Context) : AdView(context)

object NativeAdSDK {
    /**
     * Nothing is tracked here, so this does nothing, while the Xandr SDK stops impression and
     * click tracking on the view.
     */
    @JvmStatic
    fun unRegisterTracking(view: View?) = Unit
}
