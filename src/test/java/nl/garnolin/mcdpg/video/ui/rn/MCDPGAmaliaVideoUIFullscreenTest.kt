/*
 * Checks that startFullscreenVideo, called from JS through MCDPGAmaliaVideoUIModule, starts
 * MCDPGFullscreenVideoActivity. It also checks that the source then plays on the PlayerManagerPool
 * entry named by that intent's player key, rendering into the screen's TextureView. The media
 * session service is bound and the process started before the full-screen activity is built.
 */
package nl.garnolin.mcdpg.video.ui.rn

import android.os.Looper
import android.view.TextureView
import androidx.core.view.allViews
import be.pellatix.advertising.startProcess
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaOnlyMap
import com.pritefen.MainActivity
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.mediasession.bindMediaLibraryServiceAsOnDevice
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.video.await
import nl.garnolin.mcdpg.amalia.video.ui.view.fullscreen.MCDPGFullscreenVideoActivity
import nl.garnolin.mcdpg.video.ui.rn.bridge.MCDPGAmaliaVideoUIModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.amaliafoundation.AmaliaFoundationServer

/**
 * A class of its own: the router starts from the activity the SDK's lifecycle saw last, and the SDK
 * installs (and registers its lifecycle) once a process, with the first test's app.
 */
@RunWith(RobolectricTestRunner::class)
class MCDPGAmaliaVideoUIFullscreenTest {

    @Test
    fun jsStartsAValidSourceInTheFullScreenScreen() {
        val base = AmaliaFoundationServer.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Unlike the package test, the module is created with a BridgeReactContext wrapped around
        // this activity.
        val module = activity.getReactInstanceHolder().reactInstanceManager.packages.filterIsInstance<MCDPGAmaliaVideoUIPackage>()
            .single().createNativeModules(BridgeReactContext(activity)).single() as MCDPGAmaliaVideoUIModule

        module.startFullscreenVideo("key", JavaOnlyMap.of("type", "url", "contentUri", "$base/video/first.mp4"))
        // Runs the work the module posted to the main thread, which is where the intent gets
        // started.
        shadowOf(Looper.getMainLooper()).idle()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MCDPGFullscreenVideoActivity::class.java.name, intent.component?.className)
        // The service binding and the process start have to happen before setup, since the
        // screen's player begins during setup.
        bindMediaLibraryServiceAsOnDevice()
        startProcess()
        val fullscreen = Robolectric.buildActivity(MCDPGFullscreenVideoActivity::class.java, intent).setup().get()

        // The source plays on the player kept under its key, on the full-screen screen's texture.
        val pool = AmaliaKoinContext.instance.requireKoin("RN full screen test").get<PlayerManagerPool>()
        // Looks up the same pool entry under the key carried by the intent, then waits until its
        // player exists.
        val player = await { pool.getNewOrExistingPlayer(intent.getStringExtra("ARG_PLAYER_KEY")!!, PlayerManagerType.Video).player }
        // The player renders into the first TextureView in the full-screen window.
        assertSame(fullscreen.window.decorView.allViews.filterIsInstance<TextureView>().first(), player.textureView)
    }
}
