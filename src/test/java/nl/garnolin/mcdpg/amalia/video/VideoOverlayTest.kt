/*
 * Robolectric tests of the video overlay, built through the shared Amalia Koin container the way
 * VideoOverlayActivity gets it. Before each test, the mcWorld HTTP client is overridden so every
 * request goes to the VideoServer stub. The first test drives VideoOverlayViewModel only through
 * onAction and reads its state flow. The other two build the activity and read Compose semantics
 * until the expected text or content description shows up. Every wait goes through await from
 * VideoTestSupport, which idles the main looper while the requests finish on other threads.
 */
package nl.garnolin.mcdpg.amalia.video

import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.VideoOverlayAction
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.VideoOverlayState
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.VideoOverlayViewModel
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.recommendations
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGAdTrackingProperties
import java.time.Duration
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.VideoOverlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** The video overlay's model, as the app's Amalia install builds it for VideoOverlayActivity. */
@RunWith(RobolectricTestRunner::class)
class VideoOverlayTest {

    private val koin get() = AmaliaKoinContext.instance.requireKoin("video overlay test")

    @Before
    fun pointTheVideoApiAtTheStandIn() {
        // Loads the override with allowOverride, so it must run before any view model is resolved,
        // or the model would keep the app's real client.
        useTheVideoStandIn(koin)
    }

    @Test
    fun theOverlayListsTheRecommendationsAndPlaysThePickedOneThenTheNext() {
        val tracked = mutableListOf<String>()
        // Records each dispatched event as "name:content_id", for example
        // "video_overlay_recommendation_click:1003", and is registered before the model exists so
        // that no event is missed.
        MCDPGTrackingDispatcher.instance.addObserver { tracked += "${it.name}:${it.parameters["content_id"]}" }
        // The Koin definition receives the user id, the production id "1001" and the ad tracking
        // properties, in this order.
        val model: VideoOverlayViewModel = koin.get { parametersOf("user-7", "1001", MCDPGAdTrackingProperties()) }

        // The recommendations stay null until the back end answers, so await keeps idling the
        // looper until a list arrives.
        val listed = await { model.state.value.recommendations }
        // The eight items the stub serves, in its order; the playing production "1001" is not
        // among them.
        assertEquals(listOf("1002", "1003", "1004", "1005", "1006", "501", "502", "503"), listed.map { it.productionId })
        // The app turns no overlay feature on, so nothing is offered for sharing.
        assertEquals(listOf(null, null, null, null, null, null, null, null), listed.map { it.shareInfo })

        // Index 1 of the listed items is "1003", so that production becomes the one playing.
        model.onAction(VideoOverlayAction.RecommendationClick(1, listed[1]))
        assertEquals("1003", model.state.value.playerState.productionId)
        // Exactly one item carries isPlaying, and it is the one just picked.
        assertEquals(listOf("1003"), model.state.value.recommendations!!.filter { it.isPlaying }.map { it.productionId })

        // When a video ends the next one in the list follows.
        model.onAction(VideoOverlayAction.VideoCompleted)
        // The cast throws, failing the test, if completion left the player in any state other than
        // Playing.
        val next = model.state.value.playerState as VideoOverlayState.PlayerState.Playing
        assertEquals("1004", next.productionId)
        // Moving on after completion is marked as AutoPlayNext, which tells it apart from a click.
        assertEquals(AmaliaVideoStartingMethod.AutoPlayNext, next.trackingParameters.startingMethod)
        // Only the click has reached the dispatcher so far: moving from 1003 to 1004 added no
        // event.
        assertEquals(listOf("video_overlay_recommendation_click:1003"), tracked)

        // After the last one the list starts again at the first.
        model.onAction(VideoOverlayAction.RecommendationClick(7, listed[7]))
        // Index 7 is "503", the last item, so its completion wraps around to index 0, "1002".
        model.onAction(VideoOverlayAction.VideoCompleted)
        assertEquals("1002", model.state.value.playerState.productionId)
    }

    @Test
    fun theOverlayScreenShowsItsVideoAndTheVideosRecommendedWithIt() {
        // The arguments are the context, the production id, the tracking properties and the user
        // id; the order differs from the Koin parameters above.
        val intent = VideoOverlayActivity.createIntent(RuntimeEnvironment.getApplication(), "1001", MCDPGAdTrackingProperties(), "user-7")
        // setup() takes the activity through create, start and resume, which starts the overlay's
        // own loading.
        val activity = Robolectric.buildActivity(VideoOverlayActivity::class.java, intent).setup().get()
        val shown = await {
            // Each round advances the clock by 20 ms, so delayed frames also run; the plain idle
            // inside await moves no time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The result stays null until both titles are composed, which keeps await polling.
            activity.shownTexts().takeIf { "Storm raast over de kust" in it && "Nieuwe brug geopend" in it }
        }
        // The playing video's title heads the list, which holds the others in the back end's order.
        assertTrue(shown.indexOf("Storm raast over de kust") < shown.indexOf("Nieuwe brug geopend"))
        // Both texts come from one depth-first walk of the semantics, so index order follows the
        // order on screen.
        assertTrue(shown.indexOf("Nieuwe brug geopend") < shown.indexOf("Interview met de burgemeester"))
    }

    @Test
    fun aSubscribedVideoWaitsInTheOverlayMarkedAsPremium() {
        // This time the overlay opens production "1003".
        val intent = VideoOverlayActivity.createIntent(RuntimeEnvironment.getApplication(), "1003", MCDPGAdTrackingProperties(), "user-7")
        val activity = Robolectric.buildActivity(VideoOverlayActivity::class.java, intent).setup().get()
        // The expected description is taken from the same StringProvider the UI uses, so the
        // comparison holds in whatever locale that provider serves.
        val premium = koin.get<StringProvider>().getString(StringKey.Common.ContentDescription.Premium)
        // Nobody is signed in, so the frame waits on its image, which carries the premium icon.
        await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Walks every Compose root in the window with merging off and stops at the first node
            // whose content descriptions include the premium text; the test passes as long as
            // await finds one within its time limit.
            activity.window.decorView.allViews.filterIsInstance<ViewRootForTest>()
                .flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
                .firstOrNull { premium in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        }
    }
}
