/*
 * Exercises PipOidc under Robolectric against the local LoginServer. Each test starts from init,
 * which copies the values of LoginTestSupport's builder into PipOidc.init, and most tests sign in
 * first through deviceLogin. The tests then check how session state moves between LoggedOut,
 * LoggedIn and Expired. They check how logout and SSO hand work to dialog activities started on
 * the host activity, and that each login sends its own challenge. Results that arrive on later
 * main-looper turns are kept in local vars and read through LoginTestSupport.waitFor, which idles
 * the main looper between checks.
 */
package net.pellatix.pipoidcsdk

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import java.net.URL
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import net.pellatix.pipoidcsdk.client.SessionsDetected
import net.pellatix.pipoidcsdk.dialogs.SsoLogoutWarningDialogActivity
import net.pellatix.pipoidcsdk.dialogs.SsoSingleSessionDialogActivity
import net.pellatix.pipoidcsdk.model.CheckSessionResult
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.model.PollDeviceLoginResult
import net.pellatix.pipoidcsdk.model.ValidSessionResult
import net.pellatix.pipoidcsdk.service.SsoSessionService
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult
import net.pellatix.pipoidcsdk.service.oidc.StartDeviceLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.login.LoginServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PipOidcTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A fully set-up FragmentActivity that logout, the SSO dialog and the custom-tab login use as
     * their host; the activities they start are read back with shadowOf(host).nextStartedActivity.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Before
    fun init() {
        // config() also writes the Play services version into the app's package metadata before it
        // returns the builder, so it runs before PipOidc.init.
        val config = LoginTestSupport.config()
        // Copies the builder's six fields into the init lambda; no other settings are given.
        PipOidc.init({ clientId = config.clientId; countryCode = config.countryCode; baseUrl = config.baseUrl
            appSiteName = config.appSiteName; appSiteLogo = config.appSiteLogo; appSiteLogoDark = config.appSiteLogoDark }, app)
    }

    /** A TV-style login: the user approves the code on another device while the app polls. */
    private fun deviceLogin(): PollDeviceLoginResult = runBlocking {
        // The cast asserts that the start succeeded; its userCode is what the server approves
        // below.
        val start = PipOidc.startDeviceLogin() as StartDeviceLoginResult.Success
        // Approval comes from a separate thread after 1.5 s, so pollDeviceLogin has to poll at
        // least once before the server reports success; runBlocking keeps the test thread inside
        // the poll meanwhile.
        thread { Thread.sleep(1500); LoginServer.approveDevice(start.userCode, "lezer@mail.example") }
        PipOidc.pollDeviceLogin(start)
    }

    @Test
    fun deviceLoginPollsUntilApprovedAndLogsIn() {
        // Right after init and before deviceLogin no tokens are stored, so the check reports
        // LoggedOut.
        assertEquals(CheckSessionResult.LoggedOut, PipOidc.checkSession())
        val result = deviceLogin() as PollDeviceLoginResult.Success
        assertEquals("lezer@mail.example", result.userinfo.email)
        assertTrue(PipOidc.checkSession() is CheckSessionResult.LoggedIn)
    }

    @Test
    fun anExpiredSessionIsRefreshed() {
        val login = deviceLogin() as PollDeviceLoginResult.Success
        // Saves the current tokens again with 1 in the place before userinfo and keeps everything
        // else, so the next check reports the session as Expired.
        with(PipOidc.pipOidcTokensStorageRepository) { save(accessToken!!, refreshToken, userinfoToken, 1, userinfo!!) }
        assertTrue(PipOidc.checkSession() is CheckSessionResult.Expired)
        // getValidSession has to refresh the expired session, so the access token it returns
        // differs from the one login gave.
        val session = runBlocking { PipOidc.getValidSession() } as ValidSessionResult.Success
        assertNotEquals(login.accessToken, session.accessToken)
        assertTrue(PipOidc.checkSession() is CheckSessionResult.LoggedIn)
    }

    @Test
    fun logoutOfASessionNoOtherAppSharesSignsOutWithoutHoldingTheMainThread() {
        deviceLogin()
        var result: LogoutResult? = null
        // The callback only stores the result; null right after the call shows that logout
        // completes on a later main-looper turn.
        PipOidc.logout(host, { result = it }, Appearance.LIGHT)
        // logout returns to the main thread before the session lookup and the logout are done
        assertNull(result)
        // waitFor idles the main looper until the callback has run.
        assertEquals(LogoutResult.Success, LoginTestSupport.waitFor { result })
        assertEquals(CheckSessionResult.LoggedOut, PipOidc.checkSession())
    }

    @Test
    fun logoutOfASharedSessionWarnsFirst() {
        val login = deviceLogin() as PollDeviceLoginResult.Success
        // Registers the same session under a second package name, so logout sees another app
        // sharing it.
        SsoSessionService(PipOidc.ssoSessionRepository, "be.example.otherapp").addSession(login.accessToken, login.userinfo)
        PipOidc.logout(host, { }, Appearance.LIGHT)
        // Instead of signing out, logout starts the warning dialog; the session stays LoggedIn
        // because nothing has been confirmed.
        assertEquals(SsoLogoutWarningDialogActivity::class.java.name, LoginTestSupport.waitFor { shadowOf(host).nextStartedActivity }.component!!.className)
        assertTrue(PipOidc.checkSession() is CheckSessionResult.LoggedIn)
    }

    @Test
    fun aSessionLeftByAnotherAppIsOfferedThroughSso() {
        deviceLogin()
        // Clears only this app's tokens; the SSO repository still holds the session from
        // deviceLogin, so checkSso finds exactly one.
        PipOidc.pipOidcTokensStorageRepository.clear()
        val detected = runBlocking { PipOidc.checkSso() } as SessionsDetected.OneSessionDetected
        assertEquals("lezer@mail.example", detected.session.email)
        PipOidc.showSsoSessionDialog(host, Appearance.DARK, detected) { }
        assertEquals(SsoSingleSessionDialogActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun theLoginWebViewFromTheDefaultCallIsBuiltOnTheMainThreadAndOpensTheLoginPage() {
        var view: WebView? = null
        // Launched on Dispatchers.Main so the WebView is built on the main thread; the coroutine
        // only runs when waitFor idles the looper.
        CoroutineScope(Dispatchers.Main).launch { view = PipOidc.getLoginWebView(host, RequestInfo.Interactive()) { } }
        assertTrue(shadowOf(LoginTestSupport.waitFor { view }).lastLoadedUrl.startsWith(LoginTestSupport.baseUrl() + "/authorize?"))
    }

    @Test
    fun eachCustomTabLoginSendsItsOwnChallengeAndTheLastOneSignsIn() {
        // Starts two custom-tab logins; each pairs the activity it started with a getter for its
        // own result var.
        val logins = (1..2).map {
            var result: LoginResult? = null
            runBlocking { PipOidc.showLoginCustomTab(host, RequestInfo.Interactive()) { result = it } }
            shadowOf(host).nextStartedActivity to { result }
        }
        // Pulls code_challenge from each login URL; equal values would mean the same challenge was
        // sent twice.
        val challenges = logins.map { Uri.parse((it.first.getSerializableExtra("loginUrl") as URL).toString()).getQueryParameter("code_challenge") }
        assertNotEquals(challenges[0], challenges[1])
        val (intent, result) = logins[1]
        // Only the second login's activity gets the redirect, which signIn reads from the server's
        // Location header and which is delivered as a new ACTION_VIEW intent.
        Robolectric.buildActivity(PipLoginActivity::class.java, intent).setup()
            .newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(LoginTestSupport.signIn(intent, "lezer@mail.example"))))
        // done = result passes the getter, so waitFor reads the var again on each loop.
        assertTrue(LoginTestSupport.waitFor(done = result) is LoginResult.Success)
    }

    /**
     * countryCode is case-sensitive here: a lowercase be is refused with IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException::class)
    fun initRefusesACountryOtherThanBeOrNl() {
        PipOidc.init({ clientId = "news-app"; baseUrl = "http://localhost/"; countryCode = "be" }, app)
    }
}
