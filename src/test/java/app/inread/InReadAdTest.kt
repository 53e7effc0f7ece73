package app.inread

import android.app.Application
import android.webkit.WebView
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
import tv.melsadex.sdk.AdOpportunityTrackerView
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.AdRatio
import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.InReadAdViewListener
import tv.melsadex.sdk.Melsadex
import tv.melsadex.sdk.renderer.InReadAdView
import tv.melsadex.sdk.utils.remoteConfig.model.InternalFeature
import tv.melsadex.sdk.utils.remoteConfig.model.Listed

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InReadAdTest {
    @After
    fun clearKillSwitch() {
        Melsadex.remoteConfig = null
    }

    @Test
    fun inReadSlotFromJsShowsTheMelsadexAd() {
        val app = RuntimeEnvironment.getApplication()
        pointSdksAtServer(app)
        val tracked = startBannerSdk(app)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val reactContext = BridgeReactContext(app)
        val manager = AdsReactPackage().createViewManagers(reactContext).single { it.name == "Ad" } as AdViewManager
        val view = manager.createView(8, ThemedReactContext(reactContext, activity), null, null, null)
        manager.setProperties(view, JavaOnlyMap.of("format", "inread", "placementId", 42.0, "adUnit", "article-inread"))

        val ad = view.getChildAt(0) as MelsadexAd
        waitUntil { (0 until ad.childCount).any { ad.getChildAt(it) is InReadAdView } }
        val webView = (0 until ad.childCount).map { ad.getChildAt(it) }.filterIsInstance<InReadAdView>().single().getChildAt(0) as WebView
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("In-read ad 42"))
        waitUntil { synchronized(tracked) { tracked.map { it.name } == listOf("requested", "impression") } }
    }

    @Test
    fun theKillSwitchForThisAppRefusesTheAd() {
        val app = RuntimeEnvironment.getApplication()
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
        assertEquals("prebidPlacement-internal-error: java.lang.IllegalStateException: app-disabled", failure)
    }
}
