package nl.garnolin.mcdpg.amalia.video

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.allViews
import java.time.Duration
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.video.modern.ui.MCDPGVideoEmbed
import nl.garnolin.mcdpg.amalia.video.modern.ui.R
import nl.garnolin.mcdpg.amalia.video.modern.ui.fullscreen.VideoFullscreenActivity
import nl.garnolin.mcdpg.amalia.video.modern.ui.fullscreen.view.VideoFullscreenView
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.view.VideoPlayerView
import nl.garnolin.mcdpg.amalia.video.player.coordinator.MCDPGVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGVideoPlaybackOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The inline embed's full-screen button opens the full-screen screen on the same player. */
@RunWith(RobolectricTestRunner::class)
class VideoFullscreenTest {

    /**
     * Runs the main looper a task at a time until [read] gives a value: the stand-in serves no stream, so the
     * frame turns to its error a few tasks after it shows the player.
     */
    private fun <T : Any> awaitTaskByTask(read: () -> T?): T {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            if (looper.nextScheduledTaskTime != Duration.ZERO) looper.runOneTask() else Thread.sleep(1)
            read()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
        }
    }

    private fun openFullScreenFromTheEmbed(): VideoFullscreenActivity {
        useTheVideoStandIn(AmaliaKoinContext.instance.requireKoin("video full screen test"))
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        host.setContent { MCDPGVideoEmbed("1001", options = MCDPGVideoPlaybackOptions(autoPlay = true)) }

        val inline = awaitTaskByTask { host.window.decorView.allViews.filterIsInstance<VideoPlayerView>().firstOrNull() }
        inline.adControls.findViewById<View>(R.id.fullscreenButton)!!.performClick()
        val request = shadowOf(host).nextStartedActivityForResult
        assertEquals(VideoFullscreenActivity::class.java.name, request.intent.component?.className)

        val fullscreen = Robolectric.buildActivity(VideoFullscreenActivity::class.java, request.intent).setup().get()
        // The full-screen screen took over the embed's player and shows it in its own view.
        awaitTaskByTask { fullscreen.window.decorView.allViews.filterIsInstance<VideoFullscreenView>().firstOrNull() }
        return fullscreen
    }

    @Test
    fun thePlayingEmbedsFullScreenButtonOpensTheFullScreenScreen() {
        assertFalse(openFullScreenFromTheEmbed().isFinishing)
    }

    @Test
    fun backAfterThePlayerFailedInFullScreenClosesTheScreen() {
        val fullscreen = openFullScreenFromTheEmbed()
        // The stand-in serves no stream: the player fails and is disposed while full screen shows it.
        awaitTaskByTask { Unit.takeIf { MCDPGVideoPlayerCoordinator.findPlayable(AmaliaVideoPlayable.getId("embed:1001")) == null } }
        shadowOf(Looper.getMainLooper()).idle()
        fullscreen.onBackPressedDispatcher.onBackPressed()
        assertTrue(fullscreen.isFinishing)
    }
}
