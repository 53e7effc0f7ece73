/*
 * Exposes one React Native method that opens fullscreen playback through AmaliaRouter. JavaScript
 * passes a media-source map. The method moves to the main thread, converts the map with
 * RNMCDPGMediaSourceFactory and passes the result to the router. A null map, or any exception
 * while converting or starting, ends in a toast on the current activity instead of playback.
 */
package nl.garnolin.mcdpg.video.ui.rn.bridge

import android.os.Handler
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import nl.garnolin.mcdpg.amalia.core.core.AmaliaRouter
import nl.garnolin.mcdpg.amalia.mediasource.rn.RNMCDPGMediaSourceFactory
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaInvalidSourceException
import nl.garnolin.mcdpg.amalia.state.ext.toHumanReadable
import toast.Toaster

/**
 * Bridge to Amalia for starting fullscreen video from React Native.
 */
class MCDPGAmaliaVideoUIModule(
    private val reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {

    /**
     * getName returns this value, so JavaScript reaches the module under this string.
     */
    val MODULE_NAME = "RNMCDPGAmaliaVideoUIModule"

    var mainThread: Handler = Handler(reactContext.mainLooper)

    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * Start a fullscreen video session
     * @param mediaSourceJSON The media source; a toast is shown if it is null or invalid
     */
    @ReactMethod
    fun startFullscreenVideo(
        playerKey: String,
        mediaSourceJSON: ReadableMap?
    ) {
        // React Native calls @ReactMethod methods off the main thread, so the whole body, toasts
        // included, is queued on the main looper.
        mainThread.post {
            if (mediaSourceJSON == null) {
                reactContext.currentActivity?.let {
                    Toaster.show(it, "Attempt to start fullscreen; but mediasource is null")
                }
                return@post
            }
            try {
                val mediaSourceParams = mediaSourceJSON.toHashMap()
                val mediaSource = RNMCDPGMediaSourceFactory.fromHashMap(mediaSourceParams)
                AmaliaRouter.startFullscreen(
                    mediaSource,
                    "STARTUP_MODE_FROM_BRIDGE"
                )
            } catch (_: Exception) {
                // The toast text comes from a new AmaliaInvalidSourceException, so every failure
                // here shows the same message and code, formatted as message (code).
                val inpe = AmaliaInvalidSourceException()
                val errorDescription = inpe.toHumanReadable()
                reactContext.currentActivity?.let {
                    Toaster.show(it, "${errorDescription.message} (${errorDescription.errorCode})")
                }
            }
        }
    }
}
