package com.pritefen

import android.app.NotificationManager
import android.content.Context
import android.preference.PreferenceManager
import app.pushfilter.PushEligibility
import com.google.firebase.messaging.RemoteMessage
import com.pritefen.push.AppMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import to.ConsentManager

@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun receive(category: String) = Robolectric.setupService(AppMessagingService::class.java).onMessageReceived(
        RemoteMessage.Builder("app").setData(mapOf("title" to "Breaking", "message" to "Storm", "url" to "app://article/1", "category" to category)).build()
    )

    @Test
    fun receivedPushIsShownAndOpensTheAppOnItsLink() {
        receive("news")
        val notification = notifications.allNotifications.single()
        val opened = shadowOf(notification.contentIntent).savedIntent
        ConsentManager.saveChoice(true)
        val consent = Robolectric.buildActivity(ConsentPrivacyActivity::class.java, opened).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(consent).nextStartedActivity.component!!.className)
    }

    @Test
    fun pushOfATurnedOffCategoryIsDropped() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putStringSet(PushEligibility.DISABLED_CATEGORIES, setOf("sport")).commit()
        receive("sport")
        assertEquals(0, notifications.size())
    }
}
