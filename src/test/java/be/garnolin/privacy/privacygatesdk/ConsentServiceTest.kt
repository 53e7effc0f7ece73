/*
 * Runs ConsentService.collectConsent end to end against LoginServer. With no stored consent it
 * starts WebViewActivity, whose WebView loads a page carrying integratorId=news and exposes the
 * pgShown and pgClose JavaScript interfaces. The test plays the page's part: it signals shown,
 * stores a consent with a PUT to the server, then signals close. After that collectConsent returns
 * and the gate activity finishes. A second call must start no activity at all.
 */
package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.webkit.WebView
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import be.garnolin.privacy.privacygatesdk.ui.PgCloseJsHandler
import be.garnolin.privacy.privacygatesdk.ui.PgShownJsHandler
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
class ConsentServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val metrics = MetricsService()
    private val ids = ConsentIdResolver(app)
    /**
     * The service gets the same ConsentIdResolver that agree() uses to build the consent URL, so
     * both refer to one consent id.
     */
    private val service = ConsentService(
        "news", "nl", ConsentCache(app, LoginServer.start(), metrics), ids, ConfigService(), metrics,
        object : PrivacyGateSdkRequiredInterface {
            // doLogin answers with a result holding null; no login takes place here.
            override suspend fun doLogin(activity: Activity?) = PrivacyGateSdkLoginResult(null)
            override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>) {}
        }
    )

    /** What the wall page does when the user agrees: it saves the consent with the consent service. */
    private fun agree() {
        // LoginServer.start() is joined directly to "consents/", so its URL is expected to end
        // with a slash.
        val connection = URL(LoginServer.start() + "consents/" + ids.getConsentId()).openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        // The expiry is one hour ahead (3,600,000 ms), so the stored consent is still valid when
        // collectConsent runs a second time.
        val expires = System.currentTimeMillis() + 3_600_000
        connection.outputStream.use { it.write("""{"valid":true,"purposes":["ads"],"expiresAt":$expires}""".toByteArray()) }
        // A 200 confirms the server stored the consent before the page sends close.
        assertEquals(200, connection.responseCode)
    }

    @Test
    fun theWallIsShownUntilTheUserAgreesAndThenNoMore() {
        // collectConsent suspends until the wall closes, so it runs on Dispatchers.IO while this
        // thread drives the main looper.
        val collecting = GlobalScope.async(Dispatchers.IO) { service.collectConsent(host, null, null) }
        var started: android.content.Intent? = null
        // Polls up to 200 times, 25 ms apart (about 5 s), idling the main looper each time, until
        // host has started an activity.
        repeat(200) { if (started == null) { shadowOf(Looper.getMainLooper()).idle(); started = shadowOf(host).nextStartedActivity; Thread.sleep(25) } }
        assertEquals(WebViewActivity::class.java.name, started!!.component!!.className)
        // Builds the gate from the captured intent, so its WebView and JavaScript interfaces
        // exist.
        val gate = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        val webView = gate.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertTrue(shadowOf(webView).lastLoadedUrl.contains("integratorId=news"))
        (shadowOf(webView).getJavascriptInterface("pgShown") as PgShownJsHandler).postMessage("")
        // Consent is saved between the shown and close messages, in the order the page would send
        // them.
        agree()
        (shadowOf(webView).getJavascriptInterface("pgClose") as PgCloseJsHandler).postMessage("")
        // Blocks until the first collectConsent returns after the close message.
        runBlocking { collecting.await() }
        assertTrue(gate.isFinishing)
        // With a valid consent stored, this call returns without showing the wall; the idle lets
        // any posted start run before the check.
        runBlocking { service.collectConsent(host, null, null) }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
