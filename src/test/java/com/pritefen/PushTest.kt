/*
 * Tests push handling from arrival to navigation. `receive` hands a data-only Firebase message to
 * a newly set up AppMessagingService. The first test follows the notification's content intent
 * through ConsentPrivacyActivity into MainActivity. It then checks that the article link reaches
 * the news screen's React view, and that recreating the activity does not route the link again.
 * The second test checks that a push of a category the user turned off posts nothing.
 */
package com.pritefen

import android.app.NotificationManager
import android.content.Context
import android.preference.PreferenceManager
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import app.pushfilter.PushEligibility
import be.pellatix.android.news.mobilehln.R
import com.google.firebase.messaging.RemoteMessage
import com.pritefen.push.AppMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import stubs.host.ShadowReactRootView
import java.util.concurrent.TimeUnit
import to.ConsentManager

@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The shadow of the notification manager records every notification posted during the test.
     */
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * Every message has the same title, text and link; only the category differs, and eligibility
     * is decided on that category.
     */
    private fun receive(category: String) = Robolectric.setupService(AppMessagingService::class.java).onMessageReceived(
        RemoteMessage.Builder("app").setData(mapOf("title" to "Breaking", "message" to "Storm", "url" to "app://article/1", "category" to category)).build()
    )

    @Test
    fun receivedPushIsShownAndOpensTheAppOnItsLink() {
        receive("news")
        val notification = notifications.allNotifications.single()
        // The saved intent is the one the notification's pending intent launches when tapped.
        val opened = shadowOf(notification.contentIntent).savedIntent
        // Consent is given before the consent activity starts, so it passes straight on and starts
        // the next activity with the push's intent.
        ConsentManager.saveChoice(true)
        val consent = Robolectric.buildActivity(ConsentPrivacyActivity::class.java, opened).setup().get()
        val main = shadowOf(consent).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        val controller = Robolectric.buildActivity(MainActivity::class.java, main).setup()
        // Idling the looper for a second lets the nav host attach and route the deep link to the
        // news destination.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val news = host.childFragmentManager.primaryNavigationFragment!!.requireView() as ViewGroup
        // The link arrives in the `deeplink` bundle of the launch options of the React root view
        // at index 0 of the news fragment.
        assertEquals("app://article/1", Shadow.extract<ShadowReactRootView>(news.getChildAt(0)).launchOptions.getBundle("deeplink")!!.getString("url"))
        // The routed link is cleared: the activity made anew (a rotation) opens it no second time.
        val nav = (controller.recreate().get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // After recreation exactly one entry sits above the start destination: one pop succeeds,
        // and then there is no previous entry left.
        assertTrue(nav.popBackStack())
        assertNull(nav.previousBackStackEntry)
    }

    @Test
    fun pushOfATurnedOffCategoryIsDropped() {
        // Categories listed under `DISABLED_CATEGORIES` in the default shared preferences are
        // skipped when a push arrives.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putStringSet(PushEligibility.DISABLED_CATEGORIES, setOf("sport")).commit()
        receive("sport")
        // None of the sport push reaches the notification manager.
        assertEquals(0, notifications.size())
    }
}
