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

    @Test
    fun segmentsAndIdsFromTheRemoteConfigReachJs() {
        pointSdksAtServer(context)
        val events = mutableListOf<UserProfileSdkEvent>()
        UserProfile.init(context, Platform.PHONE, Environment.PRODUCTION, { synchronized(events) { events += it } })
        startProcess()
        // the fetched config is cached before the SDK is built from it
        val cache = context.getSharedPreferences("be.pellatix.advertising.userprofile.init_config", Context.MODE_PRIVATE)
        waitUntil { cache.contains("init_config_android-phone") }
        val module = RNUserProfile(BridgeReactContext(context), object : NativeMapFactory() {
            override fun create(): WritableMap = JavaOnlyMap()
        })

        call { module.setConsent(JavaOnlyMap.of("isDeviceClassAllowed", false, "isSegmentsAllowed", true), it) }
        waitUntil { (call { module.getSegments(it) } as JavaOnlyMap).hasKey("interests") }
        assertEquals("sport,cars", (call { module.getSegments(it) } as JavaOnlyMap).getString("interests"))

        call { module.setExternalUserIds(JavaOnlyMap.of("app", "user-7"), it) }
        waitUntil { synchronized(events) { events.any { it is UserProfileSdkEvent.UserIdsUpdated } } }
        val ids = call { module.getUserIds(it) } as JavaOnlyMap
        assertEquals("user-7", ids.getString("app"))
        assertTrue(ids.getString("dmoi")!!.startsWith("dmoi-"))
    }
}
