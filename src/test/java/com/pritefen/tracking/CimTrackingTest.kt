/*
 * Checks the measurement log a playing video produces while the main activity exists. It plays
 * production 501 through the media SDK's coordinator, bound to test Views, and reads the lines
 * logged under the tag CIM. The expected lines are a start with its duration, title and live flag,
 * then a seek and an end. After the activity is destroyed, a further seek must add no log line.
 */
package com.pritefen.tracking

import com.pritefen.MainActivity
import java.util.concurrent.TimeUnit
import net.pellatix.pipoidcsdk.LoginTestSupport.waitFor
import nl.garnolin.mcdpg.amalia.video.VideoPlayerEngineTest.Views
import nl.garnolin.mcdpg.amalia.video.player.coordinator.MCDPGVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayableContent
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoProduction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import stubs.server.amaliafoundation.AmaliaFoundationServer

@RunWith(RobolectricTestRunner::class)
class CimTrackingTest {

    // the player runs on the device's clock: each look lets 20 ms pass
    private fun measured(event: String) = waitFor(30) {
        // Each of up to 30 looks advances the main looper 20 ms. It returns the first message
        // holding the event between spaces, so " seek " matches a line such as "... seek 501
        // at=...".
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        ShadowLog.getLogsForTag("CIM").map { it.msg }.firstOrNull { it.contains(" $event ") }
    }

    @Test
    fun whileTheMainScreenLivesAVideoThatPlaysIsMeasuredWithItsIdStartSeekAndEnd() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // production 501 as the media SDK's video player plays it
        val player = MCDPGVideoPlayerCoordinator.getPlayer(
            AmaliaVideoPlayable(
                key = "embed:501", mediaId = "501", production = AmaliaVideoProduction("501", "Clip 501"),
                playableContent = AmaliaVideoPlayableContent.Video(AmaliaFoundationServer.start() + "/media/clip.wav"),
            ),
        )
        player.bindPlayerView(Views())
        player.play()
        val app = "be.pellatix.android.news.mobilehln"
        // A start line begins with the application id, the event and the media id, and ends with
        // the production title and live=false.
        assertTrue(measured("start").let { it.startsWith("$app start 501 duration=") && it.endsWith(" title=Clip 501 live=false") })
        player.seek(100)
        player.seekStop()
        assertTrue(measured("seek").startsWith("$app seek 501 at="))
        assertTrue(measured("end").startsWith("$app end 501 at="))
        // Counts the lines logged before the activity is destroyed; the seek after it must leave
        // this count unchanged.
        val count = ShadowLog.getLogsForTag("CIM").size
        activity.destroy()
        player.seek(0)
        player.seekStop()
        // Runs queued work for 100 ms, so any late log line would appear before the count is
        // compared.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(count, ShadowLog.getLogsForTag("CIM").size)
    }
}
