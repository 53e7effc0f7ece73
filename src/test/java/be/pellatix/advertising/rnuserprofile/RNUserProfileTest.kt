/*
 * Drives the RNUserProfile bridge module as JavaScript would, against the remote config served by
 * AdsServer. segmentsOf stores a Cxense id, initialises UserProfile, brings the process to the
 * foreground and waits until the fetched config is cached. It then allows segments through
 * setConsent and polls getSegments until interests appear. The test checks that each of two users
 * gets its own segments. It then sets an external user id and reads it back with the generated
 * dmoi id.
 */
package be.pellatix.advertising.rnuserprofile

import android.app.Application
import android.content.Context
import be.pellatix.advertising.pointSdksAtServer
import be.pellatix.advertising.startProcess
import be.pellatix.advertising.userprofile.UserProfile
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import be.pellatix.advertising.userprofile.config.Environment
import be.pellatix.advertising.userprofile.config.Platform
import be.pellatix.advertising.waitUntil
import bridge.NativeMapFactory
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.WritableMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RNUserProfileTest {
    private val context = RuntimeEnvironment.getApplication()

    /** What a JS call resolved (or rejected) its promise with. */
    private fun call(method: (Promise) -> Unit): Any? {
        var value: Any? = null
        method(PromiseImpl({ value = it.firstOrNull() }, { value = it.toList() }))
        return value
    }

    /**
     * The factory makes the module build JavaOnlyMap values, which the test can cast and read
     * directly.
     */
    private val module = RNUserProfile(BridgeReactContext(context), object : NativeMapFactory() {
        override fun create(): WritableMap = JavaOnlyMap()
    })

    /** Starts the SDK on a device whose Cxense id is [cxenseId] and gives the segments JS gets once it allows them. */
    private fun segmentsOf(cxenseId: String, events: MutableList<UserProfileSdkEvent> = mutableListOf()): String? {
        // The Cxense id is stored before init, and the segments the SDK returns depend on it.
        context.getSharedPreferences("be.pellatix.advertising.cxense", Context.MODE_PRIVATE).edit().putString("cx_id", cxenseId).commit()
        UserProfile.init(context, Platform.PHONE, Environment.PRODUCTION, { synchronized(events) { events += it } })
        startProcess()
        // the fetched config is cached before the SDK is built from it
        val cache = context.getSharedPreferences("be.pellatix.advertising.userprofile.init_config", Context.MODE_PRIVATE)
        waitUntil { cache.contains("init_config_android-phone") }
        // Segments are allowed and device class is not.
        call { module.setConsent(JavaOnlyMap.of("isDeviceClassAllowed", false, "isSegmentsAllowed", true), it) }
        // getSegments is polled until its map has the interests key, since the segments arrive
        // after consent is set.
        waitUntil { (call { module.getSegments(it) } as JavaOnlyMap).hasKey("interests") }
        // The interests come back as one comma-joined string, such as "sport,cars".
        return (call { module.getSegments(it) } as JavaOnlyMap).getString("interests")
    }

    @Test
    fun segmentsAndIdsFromTheRemoteConfigReachJs() {
        pointSdksAtServer(context)
        val events = mutableListOf<UserProfileSdkEvent>()
        // each user gets the segments stored for it in the config's site groups (g1, g2)
        assertEquals("politics", segmentsOf("cx-reader-2"))
        // events is passed only here, so only this second run's SDK events are recorded.
        assertEquals("sport,cars", segmentsOf("cx-reader-1", events))

        call { module.setExternalUserIds(JavaOnlyMap.of("app", "user-7"), it) }
        // The ids are updated asynchronously; the UserIdsUpdated event shows they have been
        // applied before getUserIds is called.
        waitUntil { synchronized(events) { events.any { it is UserProfileSdkEvent.UserIdsUpdated } } }
        val ids = call { module.getUserIds(it) } as JavaOnlyMap
        assertEquals("user-7", ids.getString("app"))
        // The dmoi id is generated, so only its prefix is checked.
        assertTrue(ids.getString("dmoi")!!.startsWith("dmoi-"))
    }
}
