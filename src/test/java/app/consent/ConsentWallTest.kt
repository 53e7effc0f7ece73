package app.consent

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import be.garnolin.privacy.privacygatesdk.ConsentIdResolver
import be.garnolin.privacy.privacygatesdk.ui.PgCloseJsHandler
import be.garnolin.privacy.privacygatesdk.ui.PgShownJsHandler
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import com.pritefen.onboarding.PrivacyConsentTCF2Activity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.login.LoginServer
import to.ConsentManager

@RunWith(RobolectricTestRunner::class)
class ConsentWallTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idleUntil(done: () -> Boolean) =
        repeat(200) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }

    /** What the gate page does when the user agrees: it saves the consent with the consent service. */
    private fun agree(purposes: String) {
        val connection = URL(LoginServer.start() + "consents/" + ConsentIdResolver(app).getConsentId()).openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        val expires = System.currentTimeMillis() + 3_600_000
        connection.outputStream.use { it.write("""{"valid":true,"purposes":[$purposes],"expiresAt":$expires}""".toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    /** Opens the consent screen as ConsentWall's button does and answers the gate it shows; returns the screen. */
    private fun throughTheGate(agreeTo: String?): PrivacyConsentTCF2Activity {
        app.getSharedPreferences("app_settings", 0).edit().putString("privacy_gate_consent_url", LoginServer.start()).commit()
        val screen = Robolectric.buildActivity(PrivacyConsentTCF2Activity::class.java,
            PrivacyConsentTCF2Activity.createIntent(app, false, true)).setup().get()
        var started: android.content.Intent? = null
        idleUntil { started = started ?: shadowOf(screen).nextStartedActivity; started != null }
        assertEquals(WebViewActivity::class.java.name, started!!.component!!.className)
        val gate = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        val webView = gate.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertTrue(shadowOf(webView).lastLoadedUrl.contains("purpose=social_media"))
        (shadowOf(webView).getJavascriptInterface("pgShown") as PgShownJsHandler).postMessage("")
        agreeTo?.let { agree(it) }
        (shadowOf(webView).getJavascriptInterface("pgClose") as PgCloseJsHandler).postMessage("")
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        return screen
    }

    @Test
    fun theWallsConsentScreenOpensTheGateAndKeepsTheSocialMediaConsentGivenThere() {
        assertFalse(ConsentViewModel().getConsentState().value.hasSocialMediaConsent)
        throughTheGate("\"social_media\"")
        assertTrue(ConsentViewModel().getConsentState().value.hasSocialMediaConsent)
    }

    @Test
    fun aGateClosedWithoutConsentTakesBackTheSocialMediaConsent() {
        ConsentManager.saveChoice(true)
        throughTheGate(null)
        assertFalse(ConsentViewModel().getConsentState().value.hasSocialMediaConsent)
    }
}
