/*
 * Starts AmaliaMediaLibraryService under Robolectric on the SDK installed by the app's start. It
 * checks which callers get a session, how a media button press restarts the resumable source, and
 * that a controller's prepare does not resume a paused episode. Each playback test first stores a
 * source in AmaliaMediaSessionResumptionRepository, then creates the service and drives it with
 * button intents or a MediaController. State is read back through the shared
 * MediaSessionPlayerManagerForwarder, whose playerManager is expected to be a new one after each
 * dismiss. bindMediaLibraryServiceAsOnDevice runs before any MediaController is built, and
 * asynchronous results are polled with await.
 */
package nl.garnolin.mcdpg.amalia.mediasession

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.view.KeyEvent
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionToken
import nl.garnolin.mcdpg.amalia.audio.playback.ui.AmaliaBackgroundAudioStarterService
import nl.garnolin.mcdpg.amalia.audio.useTheAudioStandIn
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaLibraryService
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaSessionResumptionRepository
import nl.garnolin.mcdpg.amalia.mediasession.playermanager.MediaSessionPlayerManagerForwarder
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.video.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.amaliafoundation.AmaliaFoundationServer

/** The app's own start (MainApplication installs the SDK with the media session module) runs first. */
@RunWith(RobolectricTestRunner::class)
class AmaliaMediaLibraryServiceTest {
    /**
     * One Koin lookup shared by the tests. The forwarder it hands out is the same object the
     * session exposes as its player.
     */
    private val koin = AmaliaKoinContext.instance.requireKoin("test")

    /**
     * A fake caller identified only by package name and uid. The other arguments are fixed at
     * zero, false and an empty bundle.
     */
    private fun controller(packageName: String, uid: Int) =
        MediaSession.ControllerInfo.createTestOnlyControllerInfo(packageName, 0, uid, 0, 0, false, Bundle.EMPTY)

    @Test
    fun theSessionPlaysThroughTheSdkPlayerForThisAppAndRefusesUnknownCallers() {
        val service = Robolectric.buildService(AmaliaMediaLibraryService::class.java).create().get()
        val app = RuntimeEnvironment.getApplication()

        // The app's own package and process uid get a session whose player is that very forwarder
        // instance from Koin.
        assertSame(koin.get<MediaSessionPlayerManagerForwarder>(), service.onGetSession(controller(app.packageName, Process.myUid()))!!.player)
        // An unknown package with a foreign uid gets null, meaning no session at all.
        assertNull(service.onGetSession(controller("com.example.stranger", 54321)))
    }

    @Test
    fun aMediaButtonWithNothingLoadedResumesWhatPlayedLastAlsoAfterTheNotificationsDismiss() {
        useTheAudioStandIn()
        // Done before the MediaController further down is built, so its connection can reach the
        // service.
        bindMediaLibraryServiceAsOnDevice()
        // The source is stored before the service exists, so the first button press has something
        // to resume.
        koin.get<AmaliaMediaSessionResumptionRepository>().setResumableSource(MyChannelsPodcastMediaSource("ep-embed-1"))
        val service = Robolectric.buildService(AmaliaMediaLibraryService::class.java).create().get()
        val press = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)
        // A play key-down wrapped in ACTION_MEDIA_BUTTON, handed straight to onStartCommand with
        // flags 0 and start id 1 while nothing is loaded.
        val pressTheButton = { service.onStartCommand(Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, press), 0, 1) }

        pressTheButton()
        val session = koin.get<MediaSessionPlayerManagerForwarder>()
        // It plays on its own; under Robolectric the stream may stay buffering.
        val engine = await { session.playerManager.player?.exoPlayerEngine?.takeIf { it.playWhenReady && it.currentMediaItem != null } }
        assertEquals("ep-embed-1", (session.playerManager.src as MyChannelsPodcastMediaSource).id)
        // The resumed episode plays the stub server's clip, recognised by the URI's path suffix.
        assertTrue(engine.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/clip.wav"))

        // The notification's Dismiss (a custom command of the session's controller) releases the player; the button resumes again.
        val app = RuntimeEnvironment.getApplication()
        val controller = MediaController.Builder(app, SessionToken(app, ComponentName(app, AmaliaMediaLibraryService::class.java))).buildAsync()
        // Remembers the current player manager and sends the AmaliaDismiss custom command once the
        // controller future is done. It then waits until that manager reports released and returns
        // it, so later waits can demand a different one.
        val dismiss = {
            val dismissed = session.playerManager
            await { controller.takeIf { it.isDone } }.get().sendCustomCommand(SessionCommand("AmaliaDismiss", Bundle.EMPTY), Bundle.EMPTY)
            await { dismissed.released.takeIf { it } }
            dismissed
        }
        var dismissed = dismiss()
        pressTheButton()
        // A new manager and a new engine must take over. Comparing identity with the dismissed
        // manager and the first engine keeps the old player from satisfying the wait.
        await { session.playerManager.takeIf { it !== dismissed }?.player?.exoPlayerEngine?.takeIf { it !== engine && it.playWhenReady && it.currentMediaItem != null } }
        assertEquals("ep-embed-1", (session.playerManager.src as MyChannelsPodcastMediaSource).id)

        // The host plays a station in a player of its own; after its Dismiss the button resumes the station, not the episode.
        val stream = AmaliaFoundationServer.start() + "/media/clip.wav"
        // The host starts its own playback of a stub-server radio stream through
        // AmaliaBackgroundAudioStarterService.
        Robolectric.buildService(AmaliaBackgroundAudioStarterService::class.java,
            AmaliaBackgroundAudioStarterService.create(app, RadioMediaSource.Factory().create("Mijn Radio", stream, ""))).create().startCommand(0, 1)
        // Waits until the session's source is a RadioMediaSource and its engine wants to play.
        await { (session.playerManager.src as? RadioMediaSource)?.takeIf { session.playerManager.player?.exoPlayerEngine?.playWhenReady == true } }
        dismissed = dismiss()
        pressTheButton()
        // This time only the manager must differ; the engine just has to want to play with an item
        // loaded.
        await { session.playerManager.takeIf { it !== dismissed }?.player?.exoPlayerEngine?.takeIf { it.playWhenReady && it.currentMediaItem != null } }
        // The button resumes the station rather than the earlier episode, matched by its stream
        // URL.
        assertEquals(stream, (session.playerManager.src as RadioMediaSource).stream)
    }

    @Test
    fun aControllersPrepareLeavesAPausedEpisodePaused() {
        useTheAudioStandIn()
        bindMediaLibraryServiceAsOnDevice()
        koin.get<AmaliaMediaSessionResumptionRepository>().setResumableSource(MyChannelsPodcastMediaSource("ep-embed-1"))
        val service = Robolectric.buildService(AmaliaMediaLibraryService::class.java).create().get()
        service.onStartCommand(Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)), 0, 1)
        val session = koin.get<MediaSessionPlayerManagerForwarder>()
        val engine = await { session.playerManager.player?.exoPlayerEngine?.takeIf { it.playWhenReady && it.currentMediaItem != null } }

        // A controller (a car, the system's media controls) pauses the episode, then only asks the player to prepare.
        val app = RuntimeEnvironment.getApplication()
        val future = MediaController.Builder(app, SessionToken(app, ComponentName(app, AmaliaMediaLibraryService::class.java))).buildAsync()
        // await hands back the future once it is done, so get() returns at once.
        val controller = await { future.takeIf { it.isDone } }.get()
        controller.pause()
        // The pause must reach the engine before prepare is sent. Otherwise the final check could
        // not tell a kept pause from one never applied.
        await { engine.takeUnless { it.playWhenReady } }
        controller.prepare()
        // prepare gives no state to wait for, so the main looper is idled 50 times with 10 ms
        // sleeps, about half a second, to let any resume it caused happen.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The engine stays paused and still holds the same episode.
        assertFalse(engine.playWhenReady)
        assertEquals("ep-embed-1", (session.playerManager.src as MyChannelsPodcastMediaSource).id)
    }
}
