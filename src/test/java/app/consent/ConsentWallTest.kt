/*
 * Runs the consent flow under Robolectric. The consent screen starts the privacy gate's
 * WebViewActivity, and the test plays the gate page's part: it calls the pgShown and pgClose JS
 * handlers and saves a consent with the stub server in between. The tests then check where the
 * consent lands: ConsentViewModel, events the stub ads server receives from the tracking module,
 * TCFChecker's purpose answers, the default AdConfig and TcfStringSource.
 */
package app.consent

import android.app.Activity
import android.content.Intent
import android.widget.Button
import be.pellatix.android.news.mobilehln.R
import com.pritefen.ConsentPrivacyActivity
import consent.TcfStringSource
import android.os.Looper
import android.webkit.WebView
import be.garnolin.privacy.privacygatesdk.ConsentIdResolver
import android.preference.PreferenceManager
import be.pellatix.advertising.AdsReactPackage
import be.pellatix.advertising.banner.AdConfig
import com.pritefen.TestMainApplication
import org.robolectric.annotation.Config
import be.pellatix.advertising.startProcess
import be.pellatix.advertising.waitUntil
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaOnlyMap
import com.pellatix.trackerproperties.MCDPGSnowplowTrackerModule
import nl.garnolin.mcdpg.amalia.ads.TCFChecker
import nl.garnolin.mcdpg.amalia.mediasession.bindMediaLibraryServiceAsOnDevice
import stubs.server.ads.AdsServer
import be.garnolin.privacy.privacygatesdk.ui.PgCloseJsHandler
import be.garnolin.privacy.privacygatesdk.ui.PgShownJsHandler
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import com.pritefen.onboarding.PrivacyConsentTCF2Activity
import java.net.HttpURLConnection
import java.net.URL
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
import stubs.server.login.LoginServer
import to.ConsentManager

@RunWith(RobolectricTestRunner::class)
class ConsentWallTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls done(), idling the main looper and sleeping 25 ms after each miss, for at most 200
     * passes (about 5 s of sleep). It returns without failing, so the assertion after each call is
     * what catches a condition that was never met.
     */
    private fun idleUntil(done: () -> Boolean) =
        repeat(200) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }

    /** What the gate page does when the user agrees: it saves the consent with the consent service. */
    private fun agree(purposes: String, tcString: String) {
        // The address is whatever LoginServer.start() returns, plus consents/ and the id that
        // ConsentIdResolver gives for this app.
        val connection = URL(LoginServer.start() + "consents/" + ConsentIdResolver(app).getConsentId()).openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        // The consent expires one hour ahead (3_600_000 ms = 60 × 60 × 1000), so it stays valid
        // for the whole test.
        val expires = System.currentTimeMillis() + 3_600_000
        // purposes is pasted in as raw JSON array content, so callers pass quoted names such as
        // "social_media", and an empty string gives [].
        connection.outputStream.use { it.write("""{"valid":true,"purposes":[$purposes],"expiresAt":$expires,"tcString":"$tcString"}""".toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    /** Opens the consent screen as ConsentWall's button does (turned once the gate opens, if [turned]) and answers the gate it shows; returns the screen. */
    private fun throughTheGate(agreeTo: String?, tcString: String = "", turned: Boolean = false): PrivacyConsentTCF2Activity {
        val controller = Robolectric.buildActivity(PrivacyConsentTCF2Activity::class.java,
            PrivacyConsentTCF2Activity.createIntent(app, false, true)).setup()
        var started: android.content.Intent? = null
        // nextStartedActivity hands out each started intent only once, so ?: keeps the first
        // intent found instead of overwriting it with later null reads.
        idleUntil { started = started ?: shadowOf(controller.get()).nextStartedActivity; started != null }
        if (turned) {
            // recreate() rebuilds the screen as a rotation would. The earlier intent is cleared so
            // the wait passes only when the new instance starts the gate again.
            controller.recreate()
            started = null
            idleUntil { started = started ?: shadowOf(controller.get()).nextStartedActivity; started != null }
        }
        val screen = controller.get()
        assertEquals(WebViewActivity::class.java.name, started!!.component!!.className)
        val gate = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        val webView = gate.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertTrue(shadowOf(webView).lastLoadedUrl.contains("purpose=social_media"))
        (shadowOf(webView).getJavascriptInterface("pgShown") as PgShownJsHandler).postMessage("")
        // A null agreeTo skips the save, so the gate closes with no consent stored on the server.
        agreeTo?.let { agree(it, tcString) }
        (shadowOf(webView).getJavascriptInterface("pgClose") as PgCloseJsHandler).postMessage("")
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        return screen
    }

    @Test
    fun theWallsConsentScreenOpensTheGateAndKeepsTheSocialMediaConsentGivenThere() {
        // A freshly built view model must read false before the gate and true after it, so the
        // change comes from the gate's answer.
        assertFalse(ConsentViewModel().getConsentState().value.hasSocialMediaConsent)
        throughTheGate("\"social_media\"")
        assertTrue(ConsentViewModel().getConsentState().value.hasSocialMediaConsent)
    }

    @Test
    fun theConsentScreenTurnedWhileTheGateOpensShowsTheGateAgainAndAnswers() {
        throughTheGate("\"social_media\"", turned = true)
        assertTrue(ConsentViewModel().getConsentState().value.hasSocialMediaConsent)
    }

    @Test
    fun theGatesConsentReachesTheTrackingAndMediaSdks() {
        // The app comes to the foreground: the tracking SDK fetches its config.
        bindMediaLibraryServiceAsOnDevice()
        startProcess()
        // The tracking SDK's init_config preferences being non-empty is taken as the sign that its
        // config was fetched.
        waitUntil { app.getSharedPreferences("be.pellatix.tracking.init_config", 0).all.isNotEmpty() }
        val tracker = AdsReactPackage().createNativeModules(BridgeReactContext(app)).single { it.name == "RNMCDPGSnowplowTrackerModule" }
        // Declined: what JS tracks is not sent.
        throughTheGate("")
        (tracker as MCDPGSnowplowTrackerModule).track(JavaOnlyMap.of("action", "declined-read"))
        // Tracking allowed, and every IAB purpose but 7.
        throughTheGate("\"tracking\"", TC_STRING)

        // Counting the events first lets the wait pass only on an event sent after this track
        // call.
        val before = AdsServer.events.size
        tracker.track(JavaOnlyMap.of("action", "article-read"))
        waitUntil { AdsServer.events.size > before }
        assertTrue(AdsServer.events.last().contains("\"action\":\"article-read\""))
        // declined-read was tracked while tracking was declined, so it must never reach the
        // server, even after tracking is allowed.
        assertTrue(AdsServer.events.none { it.contains("declined-read") })
        // TCFChecker answers per purpose id: 1 must be true and 7 false, as the comment on the TC
        // string states.
        assertEquals(listOf(true, false), listOf("1", "7").map(TCFChecker::getIABPurposeConsent))
    }

    /** The app started again on a device where an earlier run stored the gate's consent. */
    class RestartedApp : TestMainApplication() {
        override fun onCreate() {
            // These are written with commit() before super.onCreate(), so the stored TC string and
            // purpose consents are already there when app startup reads them.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(ConsentManager.TC_STRING, TC_STRING)
                .putString(ConsentManager.PURPOSE_CONSENTS, "1111110111").commit()
            super.onCreate()
        }
    }

    @Test
    @Config(application = RestartedApp::class)
    fun atStartTheStoredConsentReachesTheBannerAndMediaSdks() {
        assertEquals(TC_STRING, AdConfig.default().privacyConsent!!.tcString)
        assertEquals(listOf(true, false), listOf("1", "7").map(TCFChecker::getIABPurposeConsent))
    }

    @Test
    fun everythingDeclinedOnTheAppsScreenAfterTheGateTakesTheGatesStringFromTheMediaSdk() {
        throughTheGate("\"tracking\"", TC_STRING)
        // Opens the app's own consent screen as a modal, where the user declines everything.
        Robolectric.buildActivity(ConsentPrivacyActivity::class.java, Intent(app, ConsentPrivacyActivity::class.java).putExtra(ConsentPrivacyActivity.EXTRA_MODAL, true))
            .setup().get().findViewById<Button>(R.id.consent_decline)!!.performClick()
        // what the media SDK puts in its ad and stream requests
        assertNull(TcfStringSource.get()?.invoke())
    }

    @Test
    fun aGateClosedWithoutConsentTakesBackTheSocialMediaConsent() {
        // Gives the social media consent first so the test can see the gate take it back.
        ConsentManager.saveChoice(true)
        throughTheGate(null)
        assertFalse(ConsentViewModel().getConsentState().value.hasSocialMediaConsent)
    }
}

/** A TC string that gives every IAB purpose but 7. */
private const val TC_STRING = "CP1R2oAP1R2oAEsACBNLCWEAAP3AAAAAAAAA"
