/*
 * Checks under Robolectric that a video player manager taken from the Koin-provided pool plays a
 * URL source served by a local stub server. It also checks that stopping all players releases that
 * manager. The test calls bindMediaLibraryServiceAsOnDevice before setting the source and calling
 * play. It then pumps the main looper until the manager has a player or 30 s pass. The pool must
 * return the same manager for the same key and type until stopAllPlayers, and a new one after it.
 */
package nl.garnolin.mcdpg.amalia.core

import android.os.Looper
import com.pritefen.MainApplication
import nl.garnolin.mcdpg.amalia.client.MCDPGAmaliaPlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.mediasession.bindMediaLibraryServiceAsOnDevice
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.state.ContentState
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.amaliafoundation.AmaliaFoundationServer

@RunWith(RobolectricTestRunner::class)
class PlayerManagerPoolTest {

    /**
     * The pool is resolved from Koin on every access rather than held in a field, so each use asks
     * Koin again.
     */
    private val pool: PlayerManagerPool
        get() = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()

    @Test
    fun urlSourcePlaysThroughThePoolAndStopAllReleasesIt() {
        assertTrue(RuntimeEnvironment.getApplication() is MainApplication)
        val manager = pool.getNewOrExistingPlayer("article-video", PlayerManagerType.Video)
        // Under the test the app never comes to the foreground, so the source plays as background audio may.
        val source = UrlMediaSource(AmaliaFoundationServer.start() + "/media/clip.wav").apply { controlOptions.backgroundPlayback = true }

        bindMediaLibraryServiceAsOnDevice()
        manager.setSource(source)
        manager.play()
        // The ad request to the advertising back end fails first, on a background thread; then the content starts.
        val deadline = System.currentTimeMillis() + 30_000
        // The loop ends as soon as a player exists. If 30 s pass without one, the test fails later
        // on player!! rather than here.
        while (manager.player == null && System.currentTimeMillis() < deadline) {
            // Idling runs the callbacks that the playback setup posted to the main looper, and the
            // sleep lets the background ad request finish failing.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The same key and type, asked again while playing, must return the very same manager
        // instance.
        assertSame(manager, pool.getNewOrExistingPlayer("article-video", PlayerManagerType.Video))
        assertSame(source, manager.contentState.mediaSource)
        assertTrue(manager.player!!.exoPlayerEngine.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/clip.wav"))
        assertTrue(manager.contentState !is ContentState.Idle)

        // Stopping goes through MCDPGAmaliaPlayerManagerPool.instance, while the checks read the
        // pool from Koin, and the manager must still end up released.
        MCDPGAmaliaPlayerManagerPool.instance.stopAllPlayers()
        assertTrue(manager.released)
        // After release the pool no longer hands out the old manager for this key but builds
        // another.
        assertNotSame(manager, pool.getNewOrExistingPlayer("article-video", PlayerManagerType.Video))
    }
}
