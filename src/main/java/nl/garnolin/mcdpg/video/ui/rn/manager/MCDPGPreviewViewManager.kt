/*
 * Registers the RNMCDPGPreview native view and routes its mediaSource prop into the PreviewView.
 * RNMCDPGMediaSourceFactory converts the prop map, and the result is dispatched by type. A
 * MyChannelsMediaSource, UrlMediaSource or ProductionMediaSource reaches setSource; anything else,
 * or a failed conversion, is reported to the player state machine as AmaliaInvalidSourceException.
 * The view's playerManager is nullable here, so error reports, commands and release are skipped
 * without notice when it is absent. Each created view gets its own random UUID.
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
import view.PreviewView
import java.util.UUID

@Suppress("UNUSED")
class MCDPGPreviewViewManager(context: ReactApplicationContext) : MCDPGViewGroupManager<PreviewView>(context) {

    @ReactProp(name = "playerKey")
    fun setPlayerKey(videoView: PreviewView, key: String) {
        // This property can be ignored
    }

    @ReactProp(name = "mediaSource")
    fun setMediaSource(videoView: PreviewView, mediaSourceJSON: ReadableMap?) {
        // With no map there is nothing to convert, so the error goes straight to the state
        // machine.
        if(mediaSourceJSON == null) {
            videoView.playerManager?.stateMachine?.onException(AmaliaInvalidSourceException())
            return
        }

        // Stays null when the factory throws, so a malformed map ends in the else branch rather
        // than propagating an exception.
        var mediaSource = null as? AmaliaMediaSource

        try {
            val mediaSourceParams = mediaSourceJSON.toHashMap()
            mediaSource = RNMCDPGMediaSourceFactory.fromHashMap(mediaSourceParams)
        } catch (_: Exception) {
        }

        // For example, a map that the factory turns into a UrlMediaSource takes the second branch,
        // while a null result takes else.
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

    override fun createViewInstance(themedReactContext: ThemedReactContext): PreviewView {
        return PreviewView(themedReactContext).apply {
            // Each instance receives its own randomly generated identifier string when it is
            // created.
            setUuid(UUID.randomUUID().toString())
        }
    }

    override fun onDropViewInstance(view: PreviewView) {
        view.playerManager?.release()
    }

    override fun receiveCommand(root: PreviewView, commandId: String?, array: ReadableArray?) {
        super.receiveCommand(root, commandId, array)
        // Commands are dropped when the view has no player manager, and a null commandId is passed
        // on as an empty string.
        root.playerManager?.let { CommandHandler.handle(root, it, commandId ?: "", array) }
    }

    private fun setMcMediaSource(videoView: PreviewView, mediaSource: MyChannelsMediaSource) {
        videoView.setSource(mediaSource)
    }

    private fun setProductionMediaSource(videoView: PreviewView, mediaSource: ProductionMediaSource) {
        videoView.setSource(mediaSource)
    }

    private fun setUrlMediaSource(videoView: PreviewView, mediaSource: UrlMediaSource) {
        videoView.setSource(mediaSource)
    }

    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any> {
        return EventConstants.constants
    }

    override fun getName(): String {
        return "RNMCDPGPreview"
    }
}
