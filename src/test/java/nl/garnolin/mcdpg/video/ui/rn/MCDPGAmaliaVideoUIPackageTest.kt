/*
 * Checks that MainActivity's MCDPGAmaliaVideoUIPackage registers three view managers and one
 * native module. A video view given a URL source plays on its own texture, and a source of unknown
 * type produces an error toast.
 */
package nl.garnolin.mcdpg.video.ui.rn

import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.touch.JSResponderHandler
import com.facebook.react.uimanager.ThemedReactContext
import be.pellatix.advertising.startProcess
import com.pritefen.MainActivity
import nl.garnolin.mcdpg.amalia.video.await
import nl.garnolin.mcdpg.video.ui.rn.bridge.MCDPGAmaliaVideoUIModule
import nl.garnolin.mcdpg.video.ui.rn.manager.MCDPGVideoViewManager
import nl.garnolin.mcdpg.amalia.mediasession.bindMediaLibraryServiceAsOnDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.amaliafoundation.AmaliaFoundationServer

@RunWith(RobolectricTestRunner::class)
class MCDPGAmaliaVideoUIPackageTest {

    /**
     * A new test instance, and so a new MainActivity and React context, is made for each test.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val reactContext = activity.getReactInstanceHolder().reactInstanceManager.currentReactContext as ReactApplicationContext
    private val videoUiPackage = activity.getReactInstanceHolder().reactInstanceManager.packages
        .filterIsInstance<MCDPGAmaliaVideoUIPackage>().single()

    @Test
    fun mainActivityRegistersTheVideoViewsAndJsPlaysAVideoInOne() {
        val base = AmaliaFoundationServer.start()
        val managers = videoUiPackage.createViewManagers(reactContext)
        // The managers come in this order, which is why index 0 is the video manager.
        assertEquals(listOf("RNMCDPGVideo", "RNMCDPGPreview", "RNMCDPGAd"), managers.map { it.name })

        val manager = managers[0] as MCDPGVideoViewManager
        // Creates the view under React tag 1, inside a themed context built on this activity.
        val view = manager.createView(1, ThemedReactContext(reactContext, activity), null, null, JSResponderHandler())
        // The source is set before the play command, because play has nothing to start without
        // one.
        manager.setMediaSource(view, JavaOnlyMap.of("type", "url", "contentUri", "$base/video/first.mp4"))
        bindMediaLibraryServiceAsOnDevice()
        startProcess()
        manager.receiveCommand(view, "play", null)

        // The ad request fails first, on a background thread; then the content plays on the view's own texture.
        val player = await { view.playerManager!!.player }
        // The player draws into the view's first child.
        assertSame(view.getChildAt(0), player.textureView)
        // JS unmounts the view: its player goes
        manager.onDropViewInstance(view)
    }

    @Test
    fun aSourceOfNoKnownTypeIsToldToTheUserAsAnInvalidSource() {
        val module = videoUiPackage.createNativeModules(reactContext).single() as MCDPGAmaliaVideoUIModule
        assertEquals("RNMCDPGAmaliaVideoUIModule", module.name)

        module.startFullscreenVideo("key", JavaOnlyMap.of("type", "nope"))
        shadowOf(Looper.getMainLooper()).idle()

        // Only the code at the end of the toast is checked; the toast's full text is also the
        // failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("(-30000)"))
    }
}
