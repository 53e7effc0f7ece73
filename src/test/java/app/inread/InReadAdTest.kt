/*
 * Tests the Melsadex in-read ad behind the app's RN "Ad" view. inReadPlayerFromJs points the SDKs
 * at the stub server and starts the banner SDK. It then creates the view through the view manager
 * with the props JS would pass, and walks down to the InReadAdView and its VPAIDPlayer. The VPAID
 * page's JS does not run on the JVM, so the tests call the player's bridge methods and read what
 * it evaluates.
 */
package app.inread

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import be.pellatix.android.news.mobilehln.R
import androidx.activity.ComponentActivity
import be.pellatix.advertising.AdsReactPackage
import be.pellatix.advertising.banner.melsadex.MelsadexAd
import be.pellatix.advertising.banner.tracking.TrackingEvent
import be.pellatix.advertising.banner.view.AdViewManager
import be.pellatix.advertising.pointSdksAtServer
import be.pellatix.advertising.startBannerSdk
import be.pellatix.advertising.waitUntil
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.uimanager.ThemedReactContext
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import tv.melsadex.sdk.AdOpportunityTrackerView
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.AdRatio
import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.InReadAdViewListener
import tv.melsadex.sdk.Melsadex
import tv.melsadex.sdk.adContent.video.ui.player.vpaidPlayer.VPAIDPlayer
import tv.melsadex.sdk.adContent.views.SimpleAdContentView
import tv.melsadex.sdk.renderer.InReadAdView
import tv.melsadex.sdk.utils.remoteConfig.model.InternalFeature
import tv.melsadex.sdk.utils.remoteConfig.model.Listed

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InReadAdTest {
    @After
    fun clearKillSwitch() {
        // The kill switch is global SDK state, so clearing it after each test stops it from
        // refusing ads in the next one.
        Melsadex.remoteConfig = null
    }

    /** The app's RN "Ad" view with format inread, up to the in-read ad's view and its VPAID player. */
    private fun inReadPlayerFromJs(): Pair<InReadAdView, VPAIDPlayer> {
        val app = RuntimeEnvironment.getApplication()
        pointSdksAtServer(app)
        // Keeps the list of tracking events that startBannerSdk returns, for the assertions.
        tracked = startBannerSdk(app)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val reactContext = BridgeReactContext(app)
        val manager = AdsReactPackage().createViewManagers(reactContext).single { it.name == "Ad" } as AdViewManager
        val view = manager.createView(8, ThemedReactContext(reactContext, activity), null, null, null)
        // placementId is a double because numbers cross the JS bridge as doubles.
        manager.setProperties(view, JavaOnlyMap.of("format", "inread", "placementId", 42.0, "adUnit", "article-inread"))

        val ad = view.getChildAt(0) as MelsadexAd
        // The in-read view is added to MelsadexAd later, so the test waits for it before single()
        // insists on exactly one.
        waitUntil { (0 until ad.childCount).any { ad.getChildAt(it) is InReadAdView } }
        val adView = (0 until ad.childCount).map { ad.getChildAt(it) }.filterIsInstance<InReadAdView>().single()
        val content = adView.getChildAt(0) as SimpleAdContentView
        val container = content.findViewById<ViewGroup>(R.id.melsadex_VideoContainerFrameLayout)!!
        return adView to container.getChildAt(0) as VPAIDPlayer
    }

    /**
     * Reassigned by each setup. The check in the first test reads it while holding synchronized on
     * the list.
     */
    private var tracked = mutableListOf<TrackingEvent>()

    @Test
    fun inReadSlotFromJsPlaysTheVpaidAd() {
        val (_, player) = inReadPlayerFromJs()
        val page = shadowOf(player)
        assertEquals("https://cdn.vendor.example/media/sdk/1.0.3/vpaidcontainer.html", page.lastLoadedUrl)

        // The VPAID container page (JS, which does not run on the JVM) loads, then calls the player's bridge.
        page.webViewClient.onPageFinished(player, page.lastLoadedUrl)
        // The player first asks the page to load the VPAID script, with the script's URL
        // JSON-quoted into the call.
        waitUntil { page.lastEvaluatedJavascript == "loadVpaid(${JSONObject.quote("https://ads.example/vpaid/42.js")});" }
        // Stands in for the page reporting that the script has loaded. The player then calls
        // initAd.
        player.vpaidLoaded()
        waitUntil { page.lastEvaluatedJavascript == "initAd(\"\");" }
        player.handleVpaidEvent("""{"type":"AdLoaded"}""")
        // Advances the main looper clock by one second so that work scheduled after AdLoaded runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A loaded ad starts at once, muted.
        waitUntil { page.lastEvaluatedJavascript == VPAIDPlayer.JS_MUTE_AD }
        assertTrue(player.isAdPlaying)
        // Requires exactly these two names, in this order, so a repeated or extra event keeps the
        // wait from passing.
        waitUntil { synchronized(tracked) { tracked.map { it.name } == listOf("requested", "impression") } }
    }

    @Test
    fun aVpaidErrorHidesTheInReadAd() {
        val (adView, player) = inReadPlayerFromJs()
        player.handleVpaidEvent("""{"type":"AdError","data":{"message":"bad creative"}}""")
        waitUntil { adView.visibility == View.GONE }
    }

    @Test
    fun aVideoSizeWithoutHeightKeepsTheVpaidPlayersRatio() {
        val (_, player) = inReadPlayerFromJs()
        val ratio = player.getRatio()
        // A height of 0 gives no ratio to compute from the width of 640, so the ratio read before
        // the event must be unchanged.
        player.handleVpaidEvent("""{"type":"AdVideoMetadata","data":{"width":640,"height":0}}""")
        assertEquals(ratio, player.getRatio())
    }

    @Test
    fun theKillSwitchForThisAppRefusesTheAd() {
        val app = RuntimeEnvironment.getApplication()
        // A remote config whose app feature lists this package name turns the SDK off for this
        // app.
        Melsadex.remoteConfig = tv.melsadex.sdk.utils.remoteConfig.model.Config(app = InternalFeature(apps = Listed(listOf(app.packageName))))
        var failure: String? = null
        val listener = object : InReadAdViewListener {
            override fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView) = Unit
            override fun onAdReceived(ad: InReadAdView, adRatio: AdRatio) = Unit
            override fun onFailToReceiveAd(failReason: String) { failure = failReason }
            override fun onAdError(code: Int, description: String) = Unit
        }
        Melsadex.inReadAdPlacement(app, AdPlacementSettings("news-app"), 42).requestAd(AdRequestSettings(), listener)

        waitUntil { failure != null }
        // The expected reason gives the exception class and its app-disabled message after the
        // prefix.
        assertEquals("prebidPlacement-internal-error: java.lang.IllegalStateException: app-disabled", failure)
    }
}
