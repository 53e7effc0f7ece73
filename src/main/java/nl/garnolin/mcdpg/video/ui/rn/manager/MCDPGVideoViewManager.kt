/*
 * Registers the RNMCDPGVideo native view and routes its mediaSource prop into the VideoView. The
 * map goes through RNMCDPGMediaSourceFactory, and the result is dispatched by type. Only a
 * MyChannelsMediaSource, UrlMediaSource or ProductionMediaSource reaches setSource; a null map, a
 * conversion exception or any other type becomes an AmaliaInvalidSourceException on the player
 * state machine. Because playerManager is nullable, those reports and incoming commands are
 * skipped when no manager exists. Dropping a view calls release on the view itself rather than on
 * its player manager.
 */
package nl.garnolin.mcdpg.video.ui.rn.manager

import command.CommandHandler
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import event.EventConstants
import nl.garnolin.mcdpg.amalia.mediasource.rn.RNMCDPGMediaSourceFactory
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaInvalidSourceException
import view.VideoView

@Suppress("UNUSED")
class MCDPGVideoViewManager(context: ReactApplicationContext) : MCDPGViewGroupManager<VideoView>(context) {

    @ReactProp(name = "playerKey")
    fun setPlayerKey(videoView: VideoView, key: String) {
        // This property can be ignored
    }

    @ReactProp(name = "mediaSource")
    fun setMediaSource(videoView: VideoView, mediaSourceJSON: ReadableMap?) {
        if(mediaSourceJSON == null) {
            videoView.playerManager?.stateMachine?.onException(AmaliaInvalidSourceException())
            return
        }

        // Remains null if conversion throws, which sends a malformed map to the else branch.
        var mediaSource = null as? AmaliaMediaSource

        try {
            val mediaSourceParams = mediaSourceJSON.toHashMap()
            mediaSource = RNMCDPGMediaSourceFactory.fromHashMap(mediaSourceParams)
        } catch (_: Exception) {
        }

        // The branch is chosen by runtime type in the listed order, and the three setters below
        // all end in the same setSource call.
        when (mediaSource) {
            is MyChannelsMediaSource -> setMcMediaSource(
                videoView,
                mediaSource as MyChannelsMediaSource
            )
            is UrlMediaSource -> setUrlMediaSource(
                videoView,
                mediaSource as UrlMediaSource
            )
            is ProductionMediaSource -> setProductionMediaSource(
                videoView,
                mediaSource as ProductionMediaSource
            )
            else -> {
                videoView.playerManager?.stateMachine?.onException(AmaliaInvalidSourceException())
            }
        }
    }

    override fun createViewInstance(themedReactContext: ThemedReactContext): VideoView {
        return VideoView(themedReactContext)
    }

    override fun onDropViewInstance(view: VideoView) {
        // Cleanup is left to the VideoView itself, unlike the preview and ad managers, which
        // release the player manager directly.
        view.release()
    }

    override fun receiveCommand(root: VideoView, commandId: String?, array: ReadableArray?) {
        super.receiveCommand(root, commandId, array)
        // Without a player manager the command is dropped, and a null commandId is passed on as an
        // empty string.
        root.playerManager?.let { CommandHandler.handle(root, it, commandId ?: "", array) }
    }

    private fun setMcMediaSource(videoView: VideoView, mediaSource: MyChannelsMediaSource) {
        videoView.setSource(mediaSource)
    }

    private fun setProductionMediaSource(videoView: VideoView, mediaSource: ProductionMediaSource) {
        videoView.setSource(mediaSource)
    }

    private fun setUrlMediaSource(videoView: VideoView, mediaSource: UrlMediaSource) {
        videoView.setSource(mediaSource)
    }

    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any> {
        return EventConstants.constants
    }

    override fun getName(): String {
        return "RNMCDPGVideo"
    }
}
