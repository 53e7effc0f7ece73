/*
 * Loads banners through OpenMeasurementAdvertisingManager from the local AdsServer and records the
 * BannerAdEvent callbacks. A served HTML creative must produce exactly one Loaded event with the
 * configured height of 250. Its WebView's loaded data must hold both the OM SDK service script and
 * the banner markup. A path the server lacks must produce exactly one NoAd error.
 */
package be.pellatix.advertising.banner.omsdk

import android.app.Application
import android.webkit.WebView
import androidx.activity.ComponentActivity
import be.pellatix.advertising.banner.base.BannerAdEvent
import be.pellatix.advertising.waitUntil
import configuration.AdConfig
import configuration.AdSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ads.AdsServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenMeasurementAdvertisingManagerTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * Events may arrive off the test thread, so the list is appended under its own lock, and the
     * tests read it under that same lock.
     */
    private fun load(path: String, events: MutableList<BannerAdEvent>) = OpenMeasurementAdvertisingManager.createManager()
        .load(activity, activity, AdConfig(AdsServer.start() + path, AdSize(300, 250)), { synchronized(events) { events += it } }, null)

    @Test
    fun htmlBannerIsLoadedWithTheOmidScriptInjected() {
        val events = mutableListOf<BannerAdEvent>()
        val ad = load("/banner.html", events)

        // waitUntil idles the main looper every 20 ms, for up to 10 s, until the first event
        // arrives.
        waitUntil { synchronized(events) { events.isNotEmpty() } }
        // single fails if a second event was reported, and the cast fails if the one event is not
        // Loaded.
        assertEquals(250, (events.single() as BannerAdEvent.Success.Loaded).height)
        val html = shadowOf(ad.getChildAt(0) as WebView).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("OM SDK service script") && html.contains("Banner"))
    }

    @Test
    fun missingCreativeReportsNoAd() {
        val events = mutableListOf<BannerAdEvent>()
        load("/gone.html", events)

        waitUntil { synchronized(events) { events.isNotEmpty() } }
        assertEquals(BannerAdEvent.Error.NoAd, events.single())
    }
}
