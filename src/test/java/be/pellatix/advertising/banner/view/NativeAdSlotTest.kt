package be.pellatix.advertising.banner.view

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import be.pellatix.advertising.AdsReactPackage
import be.pellatix.advertising.banner.tracking.TrackingEvent
import be.pellatix.advertising.pointSdksAtServer
import be.pellatix.advertising.startBannerSdk
import be.pellatix.advertising.waitUntil
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.uimanager.ThemedReactContext
import launch.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeAdSlotTest {
    @Test
    fun nativeSlotFromJsDrawsTheXandrAdInTheConfigsTemplateAndItsButtonOpensTheAd() {
        val app = RuntimeEnvironment.getApplication()
        pointSdksAtServer(app)
        val tracked = startBannerSdk(app)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val reactContext = BridgeReactContext(app)
        val manager = AdsReactPackage().createViewManagers(reactContext).single { it.name == "Ad" } as AdViewManager
        val view = manager.createView(8, ThemedReactContext(reactContext, activity), null, null, null)
        activity.setContentView(view)
        manager.setProperties(view, JavaOnlyMap.of("format", "native", "placementId", 4711.0, "adUnit", "home-native"))

        waitUntil { Screen.texts(activity).contains("Garden week: everything for the spring") }
        waitUntil { synchronized(tracked) { tracked.isNotEmpty() } }
        assertEquals(TrackingEvent("loaded", "home-native"), synchronized(tracked) { tracked.single() })

        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "native-ad-button" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://ads.invalid/click/4711", opened.action to opened.dataString)
    }
}
