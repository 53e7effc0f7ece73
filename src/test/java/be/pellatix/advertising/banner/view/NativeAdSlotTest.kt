/*
 * Exercises native "Ad" slots that JavaScript creates through AdsReactPackage, each after pointing
 * the SDKs at AdsServer and starting the banner SDK. nativeSlotFromJs builds the view with format
 * "native", a placement id and an ad unit. Each test uses its own placement id and expects a
 * different creative, which it checks through the Compose tree the slot draws. The tests cover a
 * template with a click-through, a video template playing VAST through ImaManager under a shared
 * mute state, a carousel with one tagged page per item, and a leadform sheet with validation,
 * reset on dismissal and submission.
 */
package be.pellatix.advertising.banner.view

import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import android.view.View
import android.view.ViewGroup
import be.pellatix.advertising.AdsReactPackage
import be.pellatix.advertising.banner.tracking.TrackingEvent
import be.pellatix.advertising.pointSdksAtServer
import be.pellatix.advertising.startBannerSdk
import be.pellatix.advertising.video.ima.ImaManager
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.pritefen.ComposeTestSupport
import net.pellatix.pipoidcsdk.LoginTestSupport.waitFor
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubs.server.ads.AdsServer
import videoplayer.VideoState
import be.pellatix.advertising.waitUntil
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.uimanager.ThemedReactContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    /**
     * Depth-first search, starting with the view itself, for the first view that is an instance of
     * type; gives null when there is none.
     */
    private fun <T> find(v: View, type: Class<T>): T? = if (type.isInstance(v)) type.cast(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    /** A native "Ad" view that JavaScript made through the ads package, with its placement set, shown in an activity. */
    private fun nativeSlotFromJs(app: android.app.Application, tag: Int, placementId: Double, adUnit: String): ComponentActivity {
        // Each call builds a fresh activity and React context, so slots from different tests share
        // no views.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val reactContext = BridgeReactContext(app)
        val manager = AdsReactPackage().createViewManagers(reactContext).single { it.name == "Ad" } as AdViewManager
        val view = manager.createView(tag, ThemedReactContext(reactContext, activity), null, null, null)
        // The view is set as content before its props are set, so it is already attached when the
        // props arrive.
        activity.setContentView(view)
        // placementId is a Double because numbers from the React Native bridge arrive as doubles.
        manager.setProperties(view, JavaOnlyMap.of("format", "native", "placementId", placementId, "adUnit", adUnit))
        return activity
    }

    @Test
    fun nativeSlotFromJsDrawsTheXandrAdInTheConfigsTemplateAndItsButtonOpensTheAd() {
        val app = RuntimeEnvironment.getApplication()
        pointSdksAtServer(app)
        val tracked = startBannerSdk(app)

        val activity = nativeSlotFromJs(app, 8, 4711.0, "home-native")

        // Waits until the slot's ComposeView shows the creative's headline.
        ComposeTestSupport.find({ find(activity.window.decorView, ComposeView::class.java) }, "Garden week: everything for the spring")
        waitUntil { synchronized(tracked) { tracked.isNotEmpty() } }
        // Exactly one tracking event, "loaded" for this ad unit, is expected.
        assertEquals(TrackingEvent("loaded", "home-native"), synchronized(tracked) { tracked.single() })

        ComposeTestSupport.click({ find(activity.window.decorView, ComposeView::class.java) }, "Shop now")
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        // The started intent must be ACTION_VIEW with a click URL that ends in the placement id
        // 4711.
        assertEquals(Intent.ACTION_VIEW to "https://ads.invalid/click/4711", opened.action to opened.dataString)
    }

    @Test
    fun videoSlotFromJsPlaysTheServedVastThroughImaUnderTheTemplatesMuteButton() {
        val app = RuntimeEnvironment.getApplication()
        pointSdksAtServer(app)
        startBannerSdk(app)

        val activity = nativeSlotFromJs(app, 9, 4712.0, "article-video")

        // the served creative names the "video" template: IMA's manager is laid in the slot and asked for the ad's VAST
        val composed = { find(activity.window.decorView, ComposeView::class.java) }
        ComposeTestSupport.find(composed, "Mute/Unmute button")
        // The IMA manager is a view inside the slot, so the same tree search finds it.
        val ima = find(activity.window.decorView, ImaManager::class.java)!!
        // Reads a private ImaManager field by reflection, used for adsRequested, the VAST
        // adResponse and its videoState.
        fun field(name: String) = ImaManager::class.java.getDeclaredField(name).apply { isAccessible = true }.get(ima)
        assertEquals(true, field("adsRequested"))
        // The VAST served for placement 4712 is checked by its opening tags only.
        assertTrue(field("adResponse").toString().startsWith("<VAST version=\"3.0\"><Ad id=\"preroll-1\">"))
        // the template's mute button, over the video, shares its state with the player
        ComposeTestSupport.click(composed, "Mute/Unmute button")
        // Clicking the template's mute button sets isMuted on the VideoState the player itself
        // holds.
        assertTrue((field("videoState") as VideoState).isMuted.value)
    }

    @Test
    fun carouselSlotFromJsDrawsAPageForEachItemOfTheCreativeAndAPagesButtonOpensItsItem() {
        val app = RuntimeEnvironment.getApplication()
        pointSdksAtServer(app)
        startBannerSdk(app)

        val activity = nativeSlotFromJs(app, 10, 4713.0, "home-carousel")

        val composed = { find(activity.window.decorView, ComposeView::class.java) }
        ComposeTestSupport.find(composed, "Tools for the garden")
        listOf("Rake", "Spade", "Hose").forEach { ComposeTestSupport.find(composed, it) }
        // Collects every test tag in the composed tree and keeps the carousel pages; three items
        // give pages 0, 1 and 2, in that order.
        val pages = ComposeTestSupport.nodes(composed()!!).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
            .filter { it.startsWith("native-ad-carousel-page") }
        assertEquals(listOf("native-ad-carousel-page 0", "native-ad-carousel-page 1", "native-ad-carousel-page 2"), pages)

        ComposeTestSupport.click(composed, "Buy the spade")
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        // The spade page's button opens a link built from placement 4713 and that item.
        assertEquals("https://ads.invalid/click/4713/spade", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun leadformSlotFromJsShowsTheFieldsErrorsAndSendsAValidFormWithTheCreativesEnrichment() {
        val app = RuntimeEnvironment.getApplication()
        pointSdksAtServer(app)
        startBannerSdk(app)
        val activity = nativeSlotFromJs(app, 11, 4714.0, "home-leadform")

        val slot = { find(activity.window.decorView, ComposeView::class.java) }
        ComposeTestSupport.click(slot, "Sign up")
        // The form opens in a dialog; sheet looks up the Compose view in the latest dialog, which
        // is a new one each time the form opens.
        val sheet = { ShadowDialog.getLatestDialog()?.window?.decorView?.let { find(it, AbstractComposeView::class.java) } }
        // Polls through waitFor until the sheet has a node with the given tag.
        fun field(tag: String) = waitFor(60) {
            sheet()?.let(ComposeTestSupport::nodes)?.firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        }
        // An address with no domain suffix, which the first page must reject.
        field("leadform email").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("ann@example"))
        // The submission count is noted so later checks can tell whether anything was sent.
        val sent = AdsServer.submissions.size
        ComposeTestSupport.click(sheet, "Next")
        // The invalid address keeps the form on its first page and shows this error.
        ComposeTestSupport.find(sheet, "Enter a valid e-mail address")

        // backed out, the form closes; opened again, it starts empty
        val dismissed = ShadowDialog.getLatestDialog()
        // Back dismisses the dialog; the loop idles the main looper 20 ms per try until the dialog
        // no longer shows.
        dismissed.onBackPressed()
        waitFor(60) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); true.takeUnless { dismissed.isShowing } }
        ComposeTestSupport.click(slot, "Sign up")
        // Waits for a new dialog instance; its email field must be empty, so typed values do not
        // survive dismissal.
        waitFor(60) { true.takeIf { ShadowDialog.getLatestDialog() !== dismissed } }
        assertEquals("", field("leadform email").config[SemanticsProperties.EditableText].text)

        // a valid page leads to the next; the last one is checked too before the form is sent
        field("leadform email").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("ann@example.org"))
        ComposeTestSupport.click(sheet, "Next")
        // The last page's required box is still unticked, so Send shows its error and nothing is
        // posted.
        ComposeTestSupport.click(sheet, "Send")
        ComposeTestSupport.find(sheet, "Tick the box: This field is required")
        assertEquals(sent, AdsServer.submissions.size)
        // Ticks the box through its OnClick semantics action.
        field("leadform optIn").config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTestSupport.click(sheet, "Send")
        waitUntil { AdsServer.submissions.size > sent }
        val submission = AdsServer.submissions.last()
        // The body must carry both fields, an auction id ending in the placement id and the
        // creative's enrichment output.
        assertTrue(submission, listOf("\"email\":\"ann@example.org\"", "\"optIn\":true", "\"auctionId\":\"auction-4714\"",
            "\"output\":{\"campaign\":\"garden-week\"}").all { it in submission })
        // sent, the form closes
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == false }
    }
}
