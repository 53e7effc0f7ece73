/*
 * Registers a view manager for podcast playlist embeds. The "data" prop must carry both a
 * programSlug and a playlistSlug, which are handed to the view's loadPlaylist on the main
 * dispatcher.
 */
package be.pellatix.podcast.reactnative.manager

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import embed.PodcastPlaylistEmbedView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MCDPGPodcastPlaylistViewManager(
    context: ReactApplicationContext,
) : ViewGroupManager<PodcastPlaylistEmbedView>() {

    /**
     * Each access yields a new main-thread scope, so launched jobs are tied neither to this
     * manager nor to the view.
     */
    private val main: CoroutineScope
        get() = CoroutineScope(Dispatchers.Main)

    @ReactProp(name = "data")
    fun setup(view: PodcastPlaylistEmbedView, data: ReadableMap?) {
        if (data == null) return
        // Both slugs are required: if either comes back null, the method returns before launching,
        // and loadPlaylist is never called for that prop value.
        val programSlug = data.getString("programSlug") ?: return
        val playlistSlug = data.getString("playlistSlug") ?: return
        main.launch { view.loadPlaylist(programSlug, playlistSlug) }
    }

    override fun createViewInstance(reactContext: ThemedReactContext) = PodcastPlaylistEmbedView(reactContext)

    override fun getName(): String = "RNMCDPGPodcastPlaylistEmbed"

    override fun onDropViewInstance(view: PodcastPlaylistEmbedView) = Unit
}
