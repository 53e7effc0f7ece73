/*
 * Tests two links into the app's analytics. Media SDK tracking events reach the app's tracker only
 * while MainActivity exists: one event is dispatched before the activity is destroyed and one
 * after. Both are checked in the `Tracker` log. Tag Manager's privacy variable is checked as it
 * follows the stored consent choice.
 */
package com.pritefen.analytics

import com.google.android.gms.tagmanager.CustomVariableProvider
import com.pritefen.MainActivity
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import to.ConsentManager

@RunWith(RobolectricTestRunner::class)
class AnalyticsObserversTest {

    @Test
    fun theMediaSdksEventsReachTheAppsAnalyticsWhileMainActivityLives() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The event goes through the SDK's shared dispatcher while the activity is alive.
        MCDPGTrackingDispatcher.getInstance().dispatch(MCDPGTrackingEvent("video_start", "event", "player", mapOf("content_id" to "v1")))
        activity.destroy()
        MCDPGTrackingDispatcher.getInstance().dispatch(MCDPGTrackingEvent("video_stop", "event", "player", mapOf("content_id" to "v1")))
        // The app's tracker writes each event to the `Tracker` log tag as name, then parameter
        // map.
        val events = ShadowLog.getLogsForTag("Tracker").map { it.msg }
        assertTrue(events.contains("event video_start {content_id=v1}"))
        // After destroy the activity's observer no longer forwards events, so no stop event is
        // logged.
        assertTrue(events.none { it.startsWith("event video_stop") })
    }

    @Test
    fun tagManagersPrivacyVariableIsTheStoredConsentChoice() {
        // Tag Manager makes the variable provider from the class name its container names
        val provider = Class.forName("com.pritefen.analytics.AnalyticsPrivacyProvider").getDeclaredConstructor().newInstance() as CustomVariableProvider
        ConsentManager.saveChoice(false)
        // A refused consent gives "none", and a given one gives "all".
        assertEquals("none", provider.getValue(mutableMapOf()))
        ConsentManager.saveChoice(true)
        assertEquals("all", provider.getValue(mutableMapOf()))
    }
}
