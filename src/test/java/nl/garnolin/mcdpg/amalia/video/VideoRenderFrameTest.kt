/*
 * Builds the hero frame's VideoRenderFrameViewModel from Koin with a URL intent, waits for its
 * content state, and then attaches a VideoRenderControllerImpl to a fresh VideoRenderView. That
 * attach is what creates the player through MCDPGVideoPlayerCoordinator, and the test checks that
 * the player then plays muted.
 */
package nl.garnolin.mcdpg.amalia.video

import kotlinx.coroutines.MainScope
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.modern.ui.render.VideoRenderFrameState
import nl.garnolin.mcdpg.amalia.video.modern.ui.render.VideoRenderFrameViewModel
import nl.garnolin.mcdpg.amalia.video.modern.ui.render.controller.VideoRenderControllerImpl
import nl.garnolin.mcdpg.amalia.video.modern.ui.render.view.VideoRenderView
import nl.garnolin.mcdpg.amalia.video.player.coordinator.MCDPGVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.video.player.ext.isPaused
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTrackingParameters
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGVideoPlaybackOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.amaliafoundation.AmaliaFoundationServer

/** The muted hero frame the video destination shows: its view model and controller, as the app's Amalia install builds them. */
@RunWith(RobolectricTestRunner::class)
class VideoRenderFrameTest {

    @Test
    fun theHeroFramePlaysItsUrlMutedInItsOwnView() {
        // An audio file under /media on the HTTP stub, enough to give the player something it can
        // play.
        val url = AmaliaFoundationServer.start() + "/media/clip.wav"
        // Auto-play and loop are on, so the player starts on its own and keeps playing.
        val intent = AmaliaVideoIntent.UrlIntent(url, MCDPGVideoPlaybackOptions(autoPlay = true, loop = true), AmaliaVideoTrackingParameters())
        val model: VideoRenderFrameViewModel = AmaliaKoinContext.instance.requireKoin("render frame test").get { parametersOf(intent) }

        // The safe cast gives null for any other state, so await keeps polling until the content
        // state arrives.
        val content = await { model.state.value as? VideoRenderFrameState.ContentState }
        // The playable's media id is the intent's URL, unchanged.
        assertEquals(url, content.playable.mediaId)
        // model::onPlayerState feeds the player's state back to the view model; attach is the step
        // that makes the player.
        VideoRenderControllerImpl(content.playable, MainScope(), model::onPlayerState).attach(VideoRenderView(RuntimeEnvironment.getApplication()))

        // The frame's controller made the player through the coordinator and muted it.
        assertTrue(MCDPGVideoPlayerCoordinator.hasPlayer(content.playable))
        val player = MCDPGVideoPlayerCoordinator.getPlayer(content.playable)
        // The mute is applied asynchronously, so the test waits for volume 0 before it checks
        // pausing.
        await { player.takeIf { it.state.configState.volume == 0f } }
        // Muting does not pause playback.
        assertFalse(player.state.isPaused)
    }
}
