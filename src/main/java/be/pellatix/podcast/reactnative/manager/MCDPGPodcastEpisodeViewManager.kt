/*
 * Registers a view manager that creates podcast episode embed views. Their "id" prop is passed to
 * the view on the main dispatcher.
 */
package be.pellatix.podcast.reactnative.manager

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import embed.PodcastEpisodeEmbedView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MCDPGPodcastEpisodeViewManager(
    context: ReactApplicationContext,
) : ViewGroupManager<PodcastEpisodeEmbedView>() {

    /**
     * Each access yields a new main-thread scope, so launched jobs are tied neither to this
     * manager nor to the view.
     */
    private val main: CoroutineScope
        get() = CoroutineScope(Dispatchers.Main)

    @ReactProp(name = "id")
    fun setId(view: PodcastEpisodeEmbedView, id: String?) {
        // A null id returns early without calling the view, so whatever episode was set before
        // stays.
        if (id == null) return
        main.launch {
            view.setId(id)
        }
    }

    override fun createViewInstance(reactContext: ThemedReactContext) = PodcastEpisodeEmbedView(reactContext)

    override fun getName(): String = "RNMCDPGPodcastEpisodeEmbed"

    override fun onDropViewInstance(view: PodcastEpisodeEmbedView) = Unit
}
