/*
 * Tests the web view destinations the nav graph opens: the TV guide, given a link in its
 * `WEBVIEW_URL` argument, and the football centre, whose URL comes from remote config. The helper
 * opens the guide with a link and returns the URL the shadow web view last loaded. The two guide
 * tests compare that result against the link they passed in.
 */
package com.pritefen

import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import be.pellatix.android.news.mobilehln.R
import bo.RemoteConfig
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.PromiseImpl
import com.pritefen.configuration.ConfigurationModule
import net.pellatix.pipoidcsdk.LoginTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TvGuideTest {

    /** Opens the TV guide from the main screen with [link]; gives the URL its web view loaded. */
    private fun tvGuideLoads(link: String): String? {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
            .navigate(R.id.tvguide, bundleOf("WEBVIEW_URL" to link))
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        // The guide fragment's root is a ViewGroup whose first child is the web view.
        val webView = (host.childFragmentManager.primaryNavigationFragment!!.requireView() as ViewGroup).getChildAt(0) as WebView
        return shadowOf(webView).lastLoadedUrl
    }

    @Test
    fun tvGuideOpensItsPageOverHttpsInTheWebviewPath() {
        assertEquals("https://tv.example/webview/tvguide/today", tvGuideLoads("http://tv.example/tvguide/today"))
    }

    @Test
    fun tvGuideOpensALinkOutsideTheGuidesPathAsGivenOverHttps() {
        // Outside the guide's path only the scheme changes: the path and the query `from=http`
        // stay as given.
        assertEquals("https://tv.example/today?from=http", tvGuideLoads("http://tv.example/today?from=http"))
    }

    @Test
    fun footballCentreOpensTheUrlOfTheRemoteConfig() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The configuration load fetches remote config; its promise callbacks ignore the result.
        ConfigurationModule(BridgeReactContext(activity)).getAppConfiguration(PromiseImpl({}, {}))
        // Navigation waits until the remote config value is non-empty, because the destination
        // reads it when it opens.
        LoginTestSupport.waitFor { RemoteConfig.getString("nieuws_voetbalcenter_url").takeIf { it.isNotEmpty() } }
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).navigate(R.id.football_center)
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        // Here the fragment's root is itself the WebView.
        val webView = host.childFragmentManager.primaryNavigationFragment!!.requireView() as WebView
        assertEquals("https://football.example/", shadowOf(webView).lastLoadedUrl)
    }
}
