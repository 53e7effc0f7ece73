/*
 * Tests the consent dialog view of ConsentPrivacyApi against LoginServer. The show helper sets a
 * system property to the server's URL and registers a browser activity for the fallback privacy
 * link, so that VIEW intent resolves. It then inflates the layout, starts the load, and pumps the
 * main looper until either the error callback has stored a failure or the info button has a click
 * listener. One test checks the French texts for country FR and that accept runs the caller's
 * action. The other asks for an unknown app and expects the failure text and a recorded exception.
 */
package be.pellatix.consent_privacy_sdk_android

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.widget.TextView
import be.pellatix.consent_privacy_sdk_android.domain.ConsentPrivacyApiConfig
import be.pellatix.consent_privacy_sdk_android.domain.ConsentPrivacyErrorCallback
import be.pellatix.consent_privacy_sdk_android.domain.ConsentPrivacyLayoutConfig
import be.pellatix.consent_privacy_sdk_android.domain.EndpointConfig
import be.pellatix.consent_privacy_sdk_android.presentation.ConsentPrivacyApi
import java.util.concurrent.TimeoutException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.login.LoginServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentPrivacyApiTest {
    /**
     * A plain Activity that has been set up supplies the package manager, the inflater and the
     * context for the load.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Written only by onFailedToLoadPrivacyDataError; JUnit creates a new test instance for each
     * test, so it starts null in each one.
     */
    private var failure: Exception? = null
    /**
     * Only a failed load is recorded, and the other four callbacks are empty, so a timeout or
     * network error leaves failure null and show runs out of rounds.
     */
    private val errors = object : ConsentPrivacyErrorCallback {
        override fun onTimeOutError(timeoutException: TimeoutException) {}
        override fun onNetworkError(throwable: Throwable) {}
        override fun onInvalidPrivacyDataObject(message: String) {}
        override fun onFailedToLoadPrivacyDataError(exception: Exception) { failure = exception }
        override fun onViewNotInitializedError(message: String) {}
    }

    /**
     * accepted defaults to a no-op, so a test that never presses accept need not pass one.
     */
    private fun show(app: String, accepted: Runnable = Runnable {}): android.view.View {
        // Done before the config and API objects exist, so they are created while the property
        // names the running server.
        System.setProperty("privacy.service.url", LoginServer.start())
        val config = ConsentPrivacyApiConfig(EndpointConfig(app, "test-key", "FR"))
        // Without an activity registered for a VIEW of the fallback link, Robolectric's package
        // manager resolves nothing for that intent.
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(config.clientPrivacyFallbackLink)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        )
        val api = ConsentPrivacyApi(config, accepted, errors)
        // The views are inflated before the load starts, so the load has views to fill in.
        val view = api.initLayoutViewResource(LayoutInflater.from(activity), ConsentPrivacyLayoutConfig())
        // Not attached to a window: off a device, Retrofit answers on its own thread, not the main one.
        api.loadConsentPrivacyData(activity)
        val text = view.findViewById<TextView>(R.id.onboarding_consentdialog_txt)!!
        // At most 200 rounds of 50 ms, about ten seconds, before the helper gives up.
        repeat(200) {
            // Robolectric runs tasks posted to the main looper only when it is idled, so callbacks
            // from the load run here.
            shadowOf(Looper.getMainLooper()).idle()
            // The helper treats a listener on the info button as the sign that the loaded text has
            // been bound.
            if (failure != null || view.findViewById<android.view.View>(R.id.onboarding_consentdialog_info_btn)!!.hasOnClickListeners()) return view
            Thread.sleep(50)
        }
        // Reached only when, after 200 rounds, there is neither a failure nor a listener on the
        // info button.
        throw AssertionError("no privacy text")
    }

    @Test
    fun showsTheFrenchNoticeAndAcceptRunsTheCallersAction() {
        // Set only by the accept action passed to show.
        var accepted = false
        val view = show("news") { accepted = true }
        // The FR country code in the config must lead to the French notice and heading.
        assertTrue(view.findViewById<TextView>(R.id.onboarding_consentdialog_txt)!!.text.toString().contains("Nous utilisons des cookies"))
        assertEquals("Votre vie privée", view.findViewById<TextView>(R.id.onboarding_privacy_view_txt)!!.text.toString())
        // performClick runs the listener synchronously, so accepted can be checked right after it.
        view.findViewById<android.widget.Button>(R.id.onboarding_consentdialog_accept_btn)!!.performClick()
        assertTrue(accepted)
    }

    @Test
    fun anUnknownAppReportsTheFailure() {
        // An app name the server does not know makes the load fail; show returns as soon as
        // failure is set.
        val text = show("unknown").findViewById<TextView>(R.id.onboarding_consentdialog_txt)!!
        // On failure the dialog shows this fixed fallback text.
        assertEquals("Failed to load privacy text...", text.text.toString())
        assertNotNull(failure)
    }
}
