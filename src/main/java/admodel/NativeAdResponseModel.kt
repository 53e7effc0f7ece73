package admodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import be.pellatix.advertising.banner.tracking.TrackingEvent
import be.pellatix.advertising.banner.tracking.TrackingEventsManager
import com.appnexus.opensdk.NativeAdResponse

/** What a native ad's creative needs from the SDK's config. */
class NativeConfig(val trackingEventsCallback: TrackingEventsManager?)

/**
 * A Xandr native ad as the templates draw it: "{title}", "{body}" and "{cta}" in a template's texts
 * stand for the ad's assets, and "template" among its native elements names the template to use;
 * "vast" holds a video ad's VAST.
 */
class NativeAdResponseModel(private val response: NativeAdResponse, private val nativeConfig: NativeConfig) {
    val templateId: String? get() = response.nativeElements["template"] as? String
    val imageUrl: String? get() = response.imageUrl
    val vast: String? get() = response.nativeElements["vast"] as? String

    fun fill(text: String): String = text.replace("{title}", response.title.orEmpty())
        .replace("{body}", response.description.orEmpty()).replace("{cta}", response.callToAction.orEmpty())

    /** Opens the ad's landing page and tracks the click. */
    fun click(context: Context) {
        val url = response.clickUrl ?: return
        nativeConfig.trackingEventsCallback?.track(TrackingEvent("clicked", url))
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Reports an event of the ad (a video ad's IMA events) to the host app. */
    fun track(name: String) {
        nativeConfig.trackingEventsCallback?.track(TrackingEvent(name, response.clickUrl))
    }

    companion object NativeAdResponseFactory {
        fun create(nativeAdResponse: NativeAdResponse, nativeConfig: NativeConfig) = NativeAdResponseModel(nativeAdResponse, nativeConfig)
    }
}
