package com.pritefen.profilemenu

import account.UserSession
import android.webkit.WebView
import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import com.pritefen.ComposeTestSupport.click
import com.pritefen.ComposeTestSupport.shown
import com.pritefen.MainActivity
import com.pritefen.mijnomgeving.MijnOmgevingFragment
import net.pellatix.pipoidcsdk.LoginTestSupport
import net.pellatix.pipoidcsdk.LoginTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.appshell.AppShellServer

@RunWith(RobolectricTestRunner::class)
class MijnOmgevingTest {

    @Test
    fun myAccountOpensTheAccountPageWhoseMessagesLogOutAndCloseIt() {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0).edit()
            .putString("config_base_url", AppShellServer.start()).putString("login_base_url", LoginTestSupport.baseUrl()).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        UserSession.setLoggedIn(true)
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
        nav.navigate(R.id.user_profile)
        val view = { shown(activity, R.id.nav_host_fragment_activity_main) }
        click(view, "Mijn account")
        val webView = waitFor { view()?.findViewById<WebView>(R.id.webView)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        assertEquals("https://account.news.example/mijn-omgeving?darkmode=false", shadowOf(webView).lastLoadedUrl)
        val page = shadowOf(webView).getJavascriptInterface("MijnOmgevingMessageReceiver") as MijnOmgevingFragment.JsMessageReceiver
        page.postMessage("""{"mijn-omgeving-action":"account-removed"}""")
        waitFor { true.takeIf { !UserSession.isLoggedIn() } }
        page.postMessage("""{"mijn-omgeving-action":"close-window"}""")
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.user_profile } }
    }
}
