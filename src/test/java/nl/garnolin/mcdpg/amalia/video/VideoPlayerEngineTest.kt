/*
 * Checks that MCDPGVideoPlayerCoordinator keeps one player per playable key, lets only one play at
 * a time, tracks each step and forgets a player once it is disposed. Views lends each player a
 * surface and an ad container, and the tracking observer records events in the order they are
 * dispatched.
 */
package nl.garnolin.mcdpg.amalia.video

import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.media3.common.AdOverlayInfo
import androidx.media3.common.VideoSize
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolumeDefault
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.video.player.coordinator.MCDPGVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.video.player.ext.isPaused
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayableContent
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.video.player.view.AmaliaVideoPlayerViewProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.amaliafoundation.AmaliaFoundationServer

@RunWith(RobolectricTestRunner::class)
class VideoPlayerEngineTest {

    private val context = RuntimeEnvironment.getApplication()

    /** The views a screen lends the player. */
    internal class Views : FrameLayout(RuntimeEnvironment.getApplication()), AmaliaVideoPlayerViewProvider {
        override val surfaceView = SurfaceView(context)
        override val adContainer = FrameLayout(context)
        // The ad group handed out is a child nested inside adContainer, not adContainer itself.
        private val ads = FrameLayout(context).also { adContainer.addView(it) }

        override fun getAdViewGroup() = ads

        // No ad overlays are declared, so the player gets an empty list.
        override fun getAdOverlayInfos() = emptyList<AdOverlayInfo>()

        // Size changes are ignored because nothing in this test lays out video.
        override fun updateVideoSize(size: VideoSize) = Unit
    }

    /**
     * The key doubles as the media id, so two playables built with the same key name the same
     * video.
     */
    private fun playable(key: String, url: String) =
        AmaliaVideoPlayable(key = key, mediaId = key, playableContent = AmaliaVideoPlayableContent.Video(url))

    @Test
    fun startingOneVideoPausesThePlayingOneAndEachStepIsTracked() {
        // Starts the HTTP stub and returns its base URL.
        val base = AmaliaFoundationServer.start()
        val events = mutableListOf<String>()
        MCDPGTrackingDispatcher.instance.addObserver { events += "${it.parameters["player_content_id"]}:${it.name}" }

        val first = MCDPGVideoPlayerCoordinator.getPlayer(playable("first", "$base/video/first.mp4"))
        // A second request for the same key returns the same instance and builds no new player.
        assertSame(first, MCDPGVideoPlayerCoordinator.getPlayer(playable("first", "$base/video/first.mp4")))
        first.bindPlayerView(Views())
        first.play()
        // Muting while playing emits video_volume_change before the second player is even created.
        first.setVolume(AmaliaPlayerVolumeDefault.OFF)
        val second = MCDPGVideoPlayerCoordinator.getPlayer(playable("second", "$base/video/second.mp4"))
        second.bindPlayerView(Views())
        // Starting the second player pauses the first, which puts first:player_pause between
        // second:video_init and second:player_play.
        second.play()

        assertTrue(first.state.isPaused)
        assertEquals(0f, first.state.configState.volume)
        // Heartbeats are filtered out because they are driven by time, so their count varies
        // between runs.
        assertEquals(
            listOf("first:video_init", "first:player_play", "first:video_volume_change", "second:video_init", "first:player_pause", "second:player_play"),
            events.filter { !it.endsWith("heartbeat") },
        )

        // A released player leaves the coordinator, which then builds a new one for the video.
        first.dispose()
        assertEquals(AmaliaVideoPlayerPlaybackState.Inactive.Released, first.state.playbackState)
        // Once the player is disposed, the same key yields a different instance.
        assertTrue(first !== MCDPGVideoPlayerCoordinator.getPlayer(playable("first", "$base/video/first.mp4")))
    }
}
