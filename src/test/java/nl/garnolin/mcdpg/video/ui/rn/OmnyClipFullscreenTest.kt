package nl.garnolin.mcdpg.video.ui.rn

import android.os.Looper
import androidx.media3.common.Player
import be.pellatix.advertising.startProcess
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaOnlyMap
import com.pritefen.MainActivity
import java.time.Duration
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.mediasession.bindMediaLibraryServiceAsOnDevice
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.video.ui.view.fullscreen.MCDPGFullscreenVideoActivity
import nl.garnolin.mcdpg.video.ui.rn.bridge.MCDPGAmaliaVideoUIModule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** JavaScript starts an Omny clip in the full-screen player: the clip resolves at the Omny stand-in and its audio plays. */
@RunWith(RobolectricTestRunner::class)
class OmnyClipFullscreenTest {

    @Test
    fun jsStartsAnOmnyClipThatPlays() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val module = activity.getReactInstanceHolder().reactInstanceManager.packages.filterIsInstance<MCDPGAmaliaVideoUIPackage>()
            .single().createNativeModules(BridgeReactContext(activity)).single() as MCDPGAmaliaVideoUIModule

        module.startFullscreenVideo("key", JavaOnlyMap.of("type", "omny", "clipId", "clip-1", "organizationId", "org-1", "playbackOptions", hashMapOf("autoPlay" to true)))
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(activity).nextStartedActivity
        bindMediaLibraryServiceAsOnDevice()
        startProcess()
        Robolectric.buildActivity(MCDPGFullscreenVideoActivity::class.java, intent).setup()

        val pool = AmaliaKoinContext.instance.requireKoin("Omny test").get<PlayerManagerPool>()
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 60_000
        // the clip's audio plays on the player kept under the clip's key (its clock runs with the looper's tasks)
        while (pool.getNewOrExistingPlayer(intent.getStringExtra("ARG_PLAYER_KEY")!!, PlayerManagerType.Video).player?.exoPlayerEngine
                ?.takeIf { it.playbackState == Player.STATE_READY && it.playWhenReady }?.currentMediaItem?.localConfiguration?.uri?.path != "/media/clip.wav") {
            assertTrue("timed out", System.currentTimeMillis() < end)
            if (looper.nextScheduledTaskTime != Duration.ZERO) looper.runOneTask() else looper.idleFor(Duration.ofMillis(10))
        }
    }
}
