/*
 * Exposes calls to React Native JavaScript, under the name RNMCDPGAmaliaModule, that stop or pause
 * all players in a shared pool, or only its video or only its audio players. The pool is injected
 * lazily from Koin through AmaliaKoinComponent. Each bridge method posts its work to a handler on
 * the main looper instead of running it on the calling thread, so the call returns at once and the
 * pool is touched only on the main thread.
 */
package nl.garnolin.mcdpg.amalia.rn.bridge

import android.os.Handler
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import org.koin.core.component.inject

@Suppress("unused", "TooManyFunctions")
internal class MCDPGAmaliaEngineModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext),
    AmaliaKoinComponent {

    private val MODULE_NAME = "RNMCDPGAmaliaModule"

    /**
     * Handler tied to the app's main looper; every pool call is queued here.
     */
    private val mainThread = Handler(reactContext.mainLooper)

    private val playerManagerPool: PlayerManagerPool by inject()

    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * The stop methods call the pool's release methods, while the pause methods call its pause
     * methods.
     */
    @ReactMethod
    fun stopAllPlayers() {
        mainThread.post {
            playerManagerPool.releaseAll()
        }
    }

    @ReactMethod
    fun pauseAllPlayers() {
        mainThread.post {
            playerManagerPool.pauseAll()
        }
    }

    @ReactMethod
    fun stopAllVideos() {
        mainThread.post {
            playerManagerPool.releaseAllVideos()
        }
    }

    @ReactMethod
    fun pauseAllVideos() {
        mainThread.post {
            playerManagerPool.pauseAllVideos()
        }
    }

    @ReactMethod
    fun stopAllAudio() {
        mainThread.post {
            playerManagerPool.releaseAllAudio()
        }
    }

    @ReactMethod
    fun pauseAllAudio() {
        mainThread.post {
            playerManagerPool.pauseAllAudio()
        }
    }
}
