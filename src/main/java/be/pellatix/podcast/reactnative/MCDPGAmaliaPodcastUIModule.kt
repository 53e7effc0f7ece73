/*
 * Exposes two React Native methods that open a fullscreen podcast or radio screen described by a
 * JavaScript map. Each call converts the ReadableMap to a HashMap and parses it into a typed media
 * source. It then starts an activity only when the source type matches the method, so any other
 * type is ignored. Both methods act only while an AppCompatActivity is current and share one
 * lazily created intent factory.
 */
package be.pellatix.podcast.reactnative

import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import nl.garnolin.mcdpg.amalia.mediasource.ext.contentId
import nl.garnolin.mcdpg.amalia.mediasource.rn.RNMCDPGMediaSourceFactory
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource

class MCDPGAmaliaPodcastUIModule(
    private val reactContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(reactContext) {

    /**
     * Created on first access through IntentFactoryProvider, then reused by both methods for the
     * life of this module.
     */
    private val intentFactory by lazy(IntentFactoryProvider)

    /**
     * Runs block only when the current activity is an AppCompatActivity. With no activity, or one
     * of another type, the call does nothing and reports no error back to JavaScript.
     */
    private fun withCurrentActivity(block: (activity: AppCompatActivity) -> Unit) {
        (reactContext.currentActivity as? AppCompatActivity)
            ?.let(block)
    }

    @ReactMethod
    fun startFullscreenPodcast(map: ReadableMap) = withCurrentActivity { activity ->
        val source = map
            .toHashMap()
            .let(RNMCDPGMediaSourceFactory::fromHashMap)

        // Only podcast sources are opened; every other source type is ignored.
        when (source) {
            is MyChannelsPodcastMediaSource,
            is OmnyMediaSource,
            -> {
                // Both podcast source types are handled alike because each supplies a contentId.
                // The resulting intent is started from the current activity.
                intentFactory
                    .createPodcastIntent(activity, source.contentId, false)
                    .let(activity::startActivity)
            }
            is RadioMediaSource,
            is GameAdMediaSource,
            is UrlAdMediaSource,
            is MyChannelsMediaSource,
            -> Unit
            is ProductionMediaSource -> Unit
            is UrlMediaSource -> Unit
        }
    }

    @ReactMethod
    fun startFullscreenRadio(map: ReadableMap) = withCurrentActivity { activity ->
        val source = map
            .toHashMap()
            .let(RNMCDPGMediaSourceFactory::fromHashMap)

        // Only radio sources are opened; every other source type is ignored.
        when (source) {
            is RadioMediaSource -> {
                // Title, thumbnail and stream are read straight from the radio source. The
                // trailing false is passed on unchanged, and the intent is started from the
                // current activity.
                intentFactory
                    .createRadioIntent(
                        activity,
                        source.title,
                        source.thumbnail,
                        source.stream,
                        false,
                    )
                    .let(activity::startActivity)
            }
            is MyChannelsPodcastMediaSource,
            is OmnyMediaSource,
            is GameAdMediaSource,
            is UrlAdMediaSource,
            is MyChannelsMediaSource,
            -> Unit
            is ProductionMediaSource -> Unit
            is UrlMediaSource -> Unit
        }
    }

    override fun getName() = MODULE_NAME

    companion object {

        /**
         * JavaScript looks this module up under this name, so changing it breaks every caller on
         * the JavaScript side.
         */
        const val MODULE_NAME = "RNMCDPGAmaliaPodcastUIModule"
    }
}
