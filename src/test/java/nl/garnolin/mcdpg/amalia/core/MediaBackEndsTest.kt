package nl.garnolin.mcdpg.amalia.core

import android.os.Looper
import app.consent.ConsentWallTest
import be.pellatix.advertising.startProcess
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaOnlyMap
import com.pritefen.MainActivity
import java.time.Duration
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.mediasession.bindMediaLibraryServiceAsOnDevice
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.video.ui.view.fullscreen.MCDPGFullscreenVideoActivity
import nl.garnolin.mcdpg.video.ui.rn.MCDPGAmaliaVideoUIPackage
import nl.garnolin.mcdpg.video.ui.rn.bridge.MCDPGAmaliaVideoUIModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ads.AdsServer

/** JavaScript starts a MyChannels video full screen in the app: the core engine against the embeds' and advertising stand-ins. */
@RunWith(RobolectricTestRunner::class)
class MediaBackEndsTest {

    @Test
    @Config(application = ConsentWallTest.RestartedApp::class)
    fun withTheStoredConsentAMyChannelsVideoAsksTheAdBackEndForItsPreRollAndHandsItsVastToIma() {
        val asked = AdsServer.videoAdTags.size
        val manager = jsStartsFullscreen(JavaOnlyMap.of("type", "mc", "mcId", "501"))

        val ad = whilePlaying { manager.adPlayerManager.ad as? Ad.Target }
        assertEquals(AdsServer.start() + "/vast/preroll.xml", ad.url)
        // one ad tag request, naming the fetched video and carrying the consent stored before start
        val request = AdsServer.videoAdTags.drop(asked).single()
        assertTrue(request, "\"id\":\"501\"" in request && "\"tcfString\":\"CP1R2o" in request)
        // the VAST's address went to IMA, which now loads the pre-roll; the content waits for it
        assertTrue(manager.adState is AdState.Fetching)
        assertFalse(manager.contentState.isPlaying)
    }

    companion object {
        /** Starts the app, lets [beforeVideo] act in it, has JavaScript start [source] full screen; gives its player manager. */
        fun jsStartsFullscreen(source: JavaOnlyMap, beforeVideo: (MainActivity) -> Unit = {}): PlayerManager {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            beforeVideo(activity)
            val module = activity.getReactInstanceHolder().reactInstanceManager.packages.filterIsInstance<MCDPGAmaliaVideoUIPackage>()
                .single().createNativeModules(BridgeReactContext(activity)).single() as MCDPGAmaliaVideoUIModule
            module.startFullscreenVideo("key", source)
            shadowOf(Looper.getMainLooper()).idle()
            val intent = shadowOf(activity).nextStartedActivity
            bindMediaLibraryServiceAsOnDevice()
            startProcess()
            Robolectric.buildActivity(MCDPGFullscreenVideoActivity::class.java, intent).setup()
            return AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<PlayerManagerPool>()
                .getNewOrExistingPlayer(intent.getStringExtra("ARG_PLAYER_KEY")!!, PlayerManagerType.Video)
        }

        /** Runs the main looper's tasks, its clock following them (on by 10 ms when none is due), until [read] gives a value; a minute at most. */
        fun <T : Any> whilePlaying(read: () -> T?): T {
            val looper = shadowOf(Looper.getMainLooper())
            val end = System.currentTimeMillis() + 60_000
            while (true) {
                read()?.let { return it }
                assertTrue("timed out", System.currentTimeMillis() < end)
                if (looper.nextScheduledTaskTime != Duration.ZERO) looper.runOneTask() else looper.idleFor(Duration.ofMillis(10))
            }
        }
    }
}
