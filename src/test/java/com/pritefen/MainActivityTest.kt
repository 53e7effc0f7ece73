/*
 * Launch-level tests of MainActivity running under MainApplication in Robolectric. They check the
 * start tab and the React host's link to the current activity. They also check a deep link from
 * JavaScript reaching the React screen, back handling, and a forced store update below the
 * configured minimum version. The rest cover the rating prompt after five opens, the return home
 * after a long pause, and single sign-on started from another app's session. launch() builds the
 * activity from the package's launcher intent. The minimum-version test resets RemoteConfig in a
 * finally block.
 */
package com.pritefen

import android.content.DialogInterface
import android.net.Uri
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import be.pellatix.android.news.mobilehln.R
import bo.RemoteConfig
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.ReactApplicationContext
import com.pritefen.navigation.DeepLinkModule
import java.time.Duration
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.LoginTestSupport
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import net.pellatix.pipoidcsdk.model.PollDeviceLoginResult
import net.pellatix.pipoidcsdk.service.SsoSessionService
import net.pellatix.pipoidcsdk.service.oidc.StartDeviceLoginResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import stubs.host.ShadowReactRootView
import stubs.server.login.LoginServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** MainActivity as the launcher starts it. */
    private fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()

    @Test
    fun startsThroughMainApplicationAndShowsTheNewsTab() {
        // This class sets no application in a Config annotation, so the application is a
        // MainApplication.
        assertTrue(RuntimeEnvironment.getApplication() is MainApplication)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
        // The first destination after setup must be the news tab.
        assertEquals(R.id.news_tab, navController.currentDestination?.id)
        // setup takes the activity through resume, after which MainApplication must report it as
        // the current activity.
        assertEquals(activity, MainApplication.getInstance().currentActivity())
    }

    @Test
    fun javascriptCallsReachTheScreenThroughTheReactHostAndBackGoesThroughJavascript() {
        val controller = launch()
        val activity = controller.get()
        // The React context must already exist right after setup, or the cast of null fails.
        val react = activity.getReactInstanceHolder().reactInstanceManager.currentReactContext as ReactApplicationContext
        assertEquals(activity, react.currentActivity)
        activity.getReactInstanceHolder().reactInstanceManager.packages.filterIsInstance<AppReactPackage>().single()
            .createNativeModules(react).filterIsInstance<DeepLinkModule>().single().handleDeeplink(" https://www.news.example/regio/gent ")
        // Idled so that any navigation posted to the main looper has run before the screen is
        // inspected.
        shadowOf(activity.mainLooper).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        // The shown fragment's root view has the ReactRootView as its first child;
        // ShadowReactRootView keeps its launch options.
        val world = (host.childFragmentManager.primaryNavigationFragment!!.requireView() as ViewGroup).getChildAt(0) as ReactRootView
        // The URL must reach the React screen inside a deeplink bundle in its launch options.
        assertEquals("https://www.news.example/regio/gent", Shadow.extract<ShadowReactRootView>(world).launchOptions.getBundle("deeplink")!!.getString("url"))
        @Suppress("DEPRECATION") activity.onBackPressed()
        shadowOf(activity.mainLooper).idle()
        // After back has been handled, nothing may be left on the nav stack below the current
        // entry.
        assertNull(host.navController.previousBackStackEntry)
        controller.pause().stop().destroy()
        // Destroying the activity must detach it from the React context.
        assertFalse(react.hasCurrentActivity())
    }

    @Test
    fun aVersionBelowTheConfigsMinimumCanOnlyGoOnToTheStore() {
        // This minimum is expected to be above the app's version, so launch must show the update
        // dialog.
        RemoteConfig.setValues(mapOf("minimum_app_version" to "8.41"))
        try {
            val activity = launch().get()
            // The dialog may appear after launch returns, so the test waits for it.
            val dialog = LoginTestSupport.waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }
            // The dialog is not cancelable, so the user cannot dismiss it without going to the
            // store.
            assertTrue(shadowOf(dialog).isCancelable.not())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(activity.mainLooper).idle()
            // The positive button must open the store page for this package and finish the
            // activity.
            assertEquals(Uri.parse("market://details?id=" + app.packageName), shadowOf(activity).nextStartedActivity.data)
            assertTrue(activity.isFinishing)
        } finally {
            // Reset so that later tests see no minimum version.
            RemoteConfig.setValues(emptyMap())
        }
    }

    @Test
    fun afterFiveOpensTheNextOpenAsksOnceForARating() {
        val rating = app.getSharedPreferences("rating", 0)
        for (open in 1..5) {
            launch()
            // Each launch must raise app_opens to its own number before the next launch starts.
            LoginTestSupport.waitFor { rating.getInt("app_opens", 0).takeIf { it == open } }
        }
        // The sixth launch must open the store page to ask for a rating.
        assertEquals(Uri.parse("market://details?id=" + app.packageName), shadowOf(launch().get()).nextStartedActivity.data)
        // A seventh launch starts nothing, so the prompt is shown only once.
        assertNull(shadowOf(launch().get()).nextStartedActivity)
    }

    @Test
    fun backAfterTheRefreshTimeTheAppStartsAgainAtItsHome() {
        val controller = launch()
        val nav = Navigation.findNavController(controller.get(), R.id.nav_host_fragment_activity_main)
        nav.navigate(R.id.weather_section_screen)
        // A short pause and resume keeps the user on the screen they navigated to.
        controller.pause().resume()
        assertEquals(R.id.weather_section_screen, nav.currentDestination?.id)
        controller.pause()
        // The clock moves on while the activity is paused; after this long, resume must return to
        // the news tab with nothing to go back to.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(16))
        controller.resume()
        assertEquals(R.id.news_tab, nav.currentDestination?.id)
        assertNull(nav.previousBackStackEntry)
    }

    @Test
    fun aSessionThatAnotherAppLeftStartsTheSingleSignOn() {
        // Stored before the activity launches, so its login goes to LoginServer.
        app.getSharedPreferences("app_settings", 0).edit().putString("login_base_url", LoginTestSupport.baseUrl()).commit()
        // Another app of the publisher signed in on this device; this app has no session of its own.
        val config = LoginTestSupport.config()
        // The SDK is initialised with the test config so that a device login can run before the
        // launch.
        PipOidc.init({ clientId = config.clientId; countryCode = config.countryCode; baseUrl = config.baseUrl }, app)
        val login = runBlocking {
            val start = PipOidc.startDeviceLogin() as StartDeviceLoginResult.Success
            // The approval is sent from another thread after 1.5 s, while pollDeviceLogin waits
            // for it.
            thread { Thread.sleep(1500); LoginServer.approveDevice(start.userCode, "lezer@mail.example") }
            PipOidc.pollDeviceLogin(start) as PollDeviceLoginResult.Success
        }
        // The session is stored under another package name, so it belongs to an app other than
        // this one.
        SsoSessionService(PipOidc.ssoSessionRepository, "be.example.otherapp").addSession(login.accessToken, login.userinfo)
        // The app's own tokens and logged-in flag are cleared, so the only session left is the
        // other app's.
        PipOidc.pipOidcTokensStorageRepository.clear()
        account.UserSession.setLoggedIn(false)
        val activity = launch().get()
        val started = LoginTestSupport.waitFor { shadowOf(activity).nextStartedActivity }
        // The launch must open PipLoginActivity by itself to take up that session.
        assertEquals(PipLoginActivity::class.java.name, started.component!!.className)
    }
}
