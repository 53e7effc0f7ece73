// Stand-in for the Melsadex SDK's ad loader (vendor SDK and its ad server, not served): a request
// gets the stored video creative below (a VPAID ad for the placement); a prebid response given by
// the app is read as that creative's JSON.
package tv.melsadex.sdk.loader

import org.json.JSONObject
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.AdRequestSettings

/** An ad: its HTML, its size, and for a video ad the VPAID media that the player loads. */
class Creative(val html: String, val width: Int, val height: Int, val vpaidUrl: String? = null)

sealed class AdLoaderResult(val adSlotVisible: Boolean) {
    class AdLoaderError(val error: String) : AdLoaderResult(false)
    class AdLoaderSuccess(val ad: Creative) : AdLoaderResult(true)
}

class AdLoader {
    fun assetVersion(): String = "stand-in"

    fun loadPrebidAd(adResponse: String, placement: AdPlacementSettings, adRequestSettings: AdRequestSettings): AdLoaderResult =
        runCatching { JSONObject(adResponse) }.map { read(it) }.getOrElse { AdLoaderResult.AdLoaderError("unreadable ad response") }

    fun requestPrebidAd(placementId: Int, placement: AdPlacementSettings, adRequestSettings: AdRequestSettings): AdLoaderResult =
        read(requestPrebidData(placementId, placement, adRequestSettings))

    fun requestPrebidData(placementId: Int, placement: AdPlacementSettings, adRequestSettings: AdRequestSettings): JSONObject =
        JSONObject().put("html", "<p>In-read ad $placementId on ${placement.pageId}</p>").put("width", 16).put("height", 9)
            .put("vpaid", "https://ads.example/vpaid/$placementId.js")

    private fun read(json: JSONObject): AdLoaderResult =
        if (json.has("html")) AdLoaderResult.AdLoaderSuccess(
            Creative(json.getString("html"), json.optInt("width", 16), json.optInt("height", 9), json.optString("vpaid").ifEmpty { null })
        )
        else AdLoaderResult.AdLoaderError("no ad")
}
