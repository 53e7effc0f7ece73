/*
 * Checks the engine bridge package registered on MainActivity's React instance. It covers the
 * native modules the package creates and their order, the deviceId constant given to JS, and that
 * stopAllPlayers releases a video player obtained from the SDK's PlayerManagerPool.
 */
package nl.garnolin.mcdpg.amalia.rn

import android.os.Looper
import com.facebook.react.bridge.BridgeReactContext
import com.pritefen.MainActivity
import nl.garnolin.mcdpg.amalia.client.MCDPGAmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.rn.bridge.MCDPGAmaliaEnginePackage
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.client.rn.MCDPGClientApiModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MCDPGAmaliaEnginePackageTest {

    @Test
    fun mainActivityRegistersTheEngineBridgesAndJsStopsAllPlayers() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val modules = activity.getReactInstanceHolder().reactInstanceManager.packages
            .filterIsInstance<MCDPGAmaliaEnginePackage>().single().createNativeModules(BridgeReactContext(activity))
        // The order matters, because modules[0] and modules[1] are picked by position further
        // down.
        assertEquals(
            listOf("RNMCDPGAmaliaModule", "RNMCDPGClientApiModule", "MCDPGCoreModule", "RNMCDPGDestinationNavigationManager"),
            modules.map { it.name },
        )
        // The device id JS reads is the SDK's stable one.
        assertEquals(MCDPGAmaliaDeviceIdProvider.instance.deviceId, (modules[1] as MCDPGClientApiModule).constants["deviceId"])

        // Gets or creates a video player under the key rn-video, so stopAllPlayers has one to
        // release.
        val manager = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<PlayerManagerPool>()
            .getNewOrExistingPlayer("rn-video", PlayerManagerType.Video)
        // Reflection reaches stopAllPlayers by name without the test naming the module's class.
        modules[0].javaClass.getMethod("stopAllPlayers").invoke(modules[0])
        // Runs the work queued on the main looper, so any release scheduled by stopAllPlayers has
        // happened before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager.released)
    }
}
