// Stand-in for the Melsadex in-read ad SDK's public types (tv.melsadex.sdk; vendor SDK, not served):
// only the members the app and app.inread.InReadAdPlacementImpl call; its kill switch is the remote
// config last handed in.
package tv.melsadex.sdk

import android.content.Context
import android.view.View
import app.inread.InReadAdPlacementImpl
import org.json.JSONObject
import session.InReadAdSession
import session.VideoPlaybackListener
import tv.melsadex.sdk.engine.bridges.Bridges
import tv.melsadex.sdk.renderer.InReadAdView
import tv.melsadex.sdk.utils.remoteConfig.model.Config
import java.util.UUID

object Melsadex {
    const val SDK_VERSION = "1.0.3"

    /** The SDK's remote config (its kill switches), as last fetched. */
    @Volatile
    var remoteConfig: Config? = null

    fun inReadAdPlacement(context: Context, settings: AdPlacementSettings, placementId: Int): InReadAdPlacement =
        InReadAdPlacementImpl(null, context, settings, Bridges(context, null), placementId)
}

data class AdPlacementSettings(val pageId: String?)

data class AdRequestSettings(val adUnit: String? = null)

/** Width to height of the creative. */
class AdRatio(private val width: Int, private val height: Int) {
    fun calculateHeight(width: Int): Int = width * height / this.width
}

/** Counts the ad opportunity: its pixels fire once the slot is known to be visible. */
class AdOpportunityTrackerView(context: Context) : View(context) {
    var pixelsHydrated = false
        private set

    fun hydratePixels(adSlotVisible: Boolean) {
        pixelsHydrated = adSlotVisible
    }
}

interface InReadAdBaseListener<T> {
    fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView)
    fun onAdReceived(ad: T, adRatio: AdRatio)
    fun onFailToReceiveAd(failReason: String)
    fun onAdError(code: Int, description: String)
    fun onAdRatioUpdate(adRatio: AdRatio) {}
    fun onAdClosed() {}
    fun onAdExpandedToFullscreen() {}
    fun onAdCollapsedFromFullscreen() {}
}

interface InReadAdViewListener : InReadAdBaseListener<InReadAdView>
interface InReadAdListener : InReadAdBaseListener<InReadAdView>
interface InReadAdModelListener : InReadAdBaseListener<InReadAdSession>

interface InReadAdPlacement {
    fun loadAd(adResponse: String, adRequestSettings: AdRequestSettings, inReadAdBaseListener: InReadAdBaseListener<*>, videoPlaybackListener: VideoPlaybackListener?): UUID
    fun requestAd(adRequestSettings: AdRequestSettings, inReadBaseListener: InReadAdBaseListener<*>): UUID
    fun requestAd(adRequestSettings: AdRequestSettings, inReadAdBaseListener: InReadAdBaseListener<*>, videoPlaybackListener: VideoPlaybackListener?): UUID
}

interface PrebidAdPlacement {
    fun getPrebidRequestData(adRequestSettings: AdRequestSettings, onComplete: (Result<JSONObject>) -> Unit)
}
