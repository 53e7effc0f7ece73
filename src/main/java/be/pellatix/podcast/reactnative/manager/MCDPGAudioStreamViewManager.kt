/*
 * Registers a React Native view manager that creates audio stream embed views and applies their
 * "data" prop. The prop map is parsed into AudioStreamProps and handed to the view on the main
 * dispatcher.
 */
package be.pellatix.podcast.reactnative.manager

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import embed.AudioStreamEmbedView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.AudioStreamProps

class MCDPGAudioStreamViewManager(
    context: ReactApplicationContext,
) : ViewGroupManager<AudioStreamEmbedView>() {

    /**
     * The getter builds a new scope on every access, so jobs launched through it are tied neither
     * to this manager nor to the view.
     */
    private val main: CoroutineScope
        get() = CoroutineScope(Dispatchers.Main)

    @ReactProp(name = "data")
    fun setData(view: AudioStreamEmbedView, map: ReadableMap?) {
        if (map == null) return
        // A null prop, or a map that fromReadableMap turns into null, returns early and leaves the
        // view's current properties as they were.
        val streamProps = AudioStreamProps.fromReadableMap(map) ?: return

        main.launch { view.setAudioStreamProperties(streamProps) }
    }

    override fun createViewInstance(reactContext: ThemedReactContext) = AudioStreamEmbedView(reactContext)

    override fun getName(): String = "RNMCDPGAudioStreamEmbed"

    override fun onDropViewInstance(view: AudioStreamEmbedView) = Unit

}
