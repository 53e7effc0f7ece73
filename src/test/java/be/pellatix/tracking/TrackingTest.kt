/*
 * Checks that, with no consent given in the test, a tracked event is refused and reaches no
 * server. initTracking points the SDKs at AdsServer, initialises Tracking with a callback that
 * collects every response, starts the process and waits for the initialised notice. The test then
 * tracks one event, waits for the not-allowed notice and compares the server's event count.
 */
package be.pellatix.tracking

import android.app.Application
import android.os.Bundle
import be.pellatix.advertising.pointSdksAtServer
import be.pellatix.advertising.startProcess
import be.pellatix.advertising.waitUntil
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.config.Environment
import be.pellatix.tracking.config.Platform
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.ads.AdsServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackingTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The Tracking callback may run on another thread, so every read and write locks on the list.
     */
    private val responses = mutableListOf<TrackingResponse>()

    private fun initTracking() {
        pointSdksAtServer(context)
        Tracking.init(context, Platform.PHONE, Environment.PRODUCTION, "key", { synchronized(responses) { responses += it } })
        startProcess()
        // The test tracks only after this notice, so the later wait concerns this event alone.
        waitUntil { synchronized(responses) { responses.any { it is TrackingResponse.Info.SdkIsInitialised } } }
    }

    @Test
    fun withoutConsentNothingIsSent() {
        initTracking()
        // Counted after initialisation, so any events sent while starting up are not compared.
        val before = AdsServer.events.size

        tracking.SnowplowTracker.trackEvent(Bundle().apply { putString("action", "video-start") })

        waitUntil { synchronized(responses) { responses.any { it == TrackingResponse.Info.EventNotAllowed } } }
        // Checked after the refusal has been reported; an unchanged count means nothing new
        // reached the server.
        assertTrue(AdsServer.events.size == before)
    }
}
