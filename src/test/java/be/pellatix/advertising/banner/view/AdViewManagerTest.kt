/*
 * Follows an ad slot from React Native to a loaded banner. pointSdksAtServer routes the SDK
 * endpoints to AdsServer, and startBannerSdk initialises BannerSdk and waits for it. The test
 * first checks that AdConfig.default reflects the fetched remote config. It then takes the "Ad"
 * manager from AdsReactPackage, creates view 7 and sets the url, height and adUnit props as JS
 * would. It expects one "loaded" tracking event for the ad unit and a WebView that holds the
 * banner HTML.
 */
package be.pellatix.advertising.banner.view

import android.app.Application
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import be.pellatix.advertising.AdsReactPackage
import be.pellatix.advertising.banner.AdConfig
import be.pellatix.advertising.banner.tracking.TrackingEvent
import be.pellatix.advertising.pointSdksAtServer
import be.pellatix.advertising.startBannerSdk
import be.pellatix.advertising.waitUntil
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.uimanager.ThemedReactContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdViewManagerTest {
    @Test
    fun adSlotFromJsLoadsItsBannerWithTheRemoteConfig() {
        val app = RuntimeEnvironment.getApplication()
        val base = pointSdksAtServer(app)
        val tracked = startBannerSdk(app)
        val config = AdConfig.default()
        assertEquals(2024, config.xandrSettings.memberId)
        assertEquals("criteo", config.bidders.preInitBidders.single().name.lowercase())
        // Both must be set by the SDK's start-up from the remote config.
        assertTrue(config.performanceTracker != null && config.trackingEventsCallback != null)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // the "Ad" view as the app's React package hands it to React Native
        val reactContext = BridgeReactContext(app)
        // single throws unless exactly one of the package's managers is named "Ad".
        val manager = AdsReactPackage().createViewManagers(reactContext).single { it.name == "Ad" } as AdViewManager
        val view = manager.createView(7, ThemedReactContext(reactContext, activity), null, null, null)
        manager.setProperties(view, JavaOnlyMap.of("url", "$base/banner.html", "height", 250.0, "adUnit", "home-top"))

        // tracked is filled by the SDK's tracking listener under its own lock, so it is read under
        // that lock too.
        waitUntil { synchronized(tracked) { tracked.isNotEmpty() } }
        assertEquals(TrackingEvent("loaded", "home-top"), tracked.single())
        // The WebView sits inside a LinearLayout, which is the Ad view's first child.
        val webView = (view.getChildAt(0) as LinearLayout).getChildAt(0) as WebView
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("Banner"))
    }
}
