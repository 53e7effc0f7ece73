package admodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import be.pellatix.advertising.banner.tracking.TrackingEvent
import be.pellatix.advertising.banner.tracking.TrackingEventsManager
import com.appnexus.opensdk.NativeAdResponse
import org.json.JSONArray
import org.json.JSONObject

/** What a native ad's creative needs from the SDK's config. */
class NativeConfig(val trackingEventsCallback: TrackingEventsManager?)

/**
 * A Xandr native ad as the templates draw it: "{title}", "{body}" and "{cta}" in a template's texts
 * stand for the ad's assets, and "template" among its native elements names the template to use;
 * "vast" holds a video ad's VAST; "carousel" the items of a carousel ad, each with its own title, body,
 * cta, imageUrl and clickUrl; "creativeId" and "auctionId" go with a lead form.
 */
class NativeAdResponseModel(private val response: NativeAdResponse, private val nativeConfig: NativeConfig) {
    val templateId: String? get() = response.nativeElements["template"] as? String
    val imageUrl: String? get() = response.imageUrl
    val vast: String? get() = response.nativeElements["vast"] as? String
    val creativeId: String? get() = response.nativeElements["creativeId"] as? String
    val auctionId: String? get() = response.nativeElements["auctionId"] as? String
    val carouselItems: List<JSONObject>
        get() = (response.nativeElements["carousel"] as? JSONArray)?.let { items -> List(items.length()) { items.getJSONObject(it) } }.orEmpty()

    /** A value of the carousel item [item] (none outside a carousel). */
    private fun itemValue(item: Int?, name: String): String? =
        item?.let { carouselItems.getOrNull(it) }?.takeIf { it.has(name) }?.getString(name)

    fun imageUrl(item: Int?): String? = itemValue(item, "imageUrl") ?: imageUrl

    fun fill(text: String, item: Int? = null): String = text.replace("{title}", itemValue(item, "title") ?: response.title.orEmpty())
        .replace("{body}", itemValue(item, "body") ?: response.description.orEmpty())
        .replace("{cta}", itemValue(item, "cta") ?: response.callToAction.orEmpty())

    /** Opens the landing page of the ad (or of its carousel item [item]) and tracks the click. */
    fun click(context: Context, item: Int? = null) {
        val url = itemValue(item, "clickUrl") ?: response.clickUrl ?: return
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
