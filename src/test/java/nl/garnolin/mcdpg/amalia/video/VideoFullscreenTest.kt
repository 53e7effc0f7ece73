package nl.garnolin.mcdpg.amalia.video

import android.app.Activity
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
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGVideoPlaybackOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The inline embed's full-screen button opens the full-screen screen on the same player. */
@RunWith(RobolectricTestRunner::class)
class VideoFullscreenTest {

    private fun <T : Any> awaitFrames(read: () -> T?): T = await {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        read()
    }

    @Test
    fun thePlayingEmbedsFullScreenButtonOpensTheFullScreenScreenUntilBack() {
        useTheVideoStandIn(AmaliaKoinContext.instance.requireKoin("video full screen test"))
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        host.setContent { MCDPGVideoEmbed("1001", options = MCDPGVideoPlaybackOptions(autoPlay = true)) }

        DEBUG = { host.window.decorView.allViews.map { it.javaClass.simpleName }.toList().toString() + host.shownTexts() }
        val inline = awaitFrames { host.window.decorView.allViews.filterIsInstance<VideoPlayerView>().firstOrNull() }
        inline.adControls.findViewById<View>(R.id.fullscreenButton)!!.performClick()
        val request = shadowOf(host).nextStartedActivityForResult
        assertEquals(VideoFullscreenActivity::class.java.name, request.intent.component?.className)

        val fullscreen = Robolectric.buildActivity(VideoFullscreenActivity::class.java, request.intent).setup().get()
        awaitFrames { fullscreen.window.decorView.allViews.filterIsInstance<VideoFullscreenView>().firstOrNull() }
        fullscreen.onBackPressedDispatcher.onBackPressed()
        assertTrue(fullscreen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(fullscreen).resultCode)
    }
}
