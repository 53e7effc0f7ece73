/*
 * Registers the RNMCDPGAd native view for React Native and feeds it ad media sources.
 * RNMCDPGMediaSourceFactory converts the mediaSource prop. Only an AdMediaSource is accepted; it
 * is queued on the AdView as its pending source. A null map, a failed conversion or any other
 * source type is reported to the view's player state machine as AmaliaInvalidSourceException.
 * JavaScript commands go to CommandHandler together with the view's player manager, and dropping a
 * view releases that manager.
 */
package nl.garnolin.mcdpg.video.ui.rn.manager

import command.CommandHandler
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import event.EventConstants
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.mediasource.rn.RNMCDPGMediaSourceFactory
import nl.garnolin.mcdpg.amalia.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaInvalidSourceException
import org.koin.core.component.inject
import view.AdView

@Suppress("UNUSED")
class MCDPGAdViewManager(context: ReactApplicationContext) :
    MCDPGViewGroupManager<AdView>(context),
    AmaliaKoinComponent {

    private val playerManagerPool: PlayerManagerPool by inject()

    @ReactProp(name = "playerKey")
    fun setPlayerKey(videoView: AdView, key: String) {
        videoView.setPlayerKey(key)
    }

    @ReactProp(name = "mediaSource")
    fun setMediaSource(videoView: AdView, mediaSourceJSON: ReadableMap?) {
        if(mediaSourceJSON == null) {
            videoView.playerManager.stateMachine.onException(AmaliaInvalidSourceException())
            return
        }

        // Starts as null and stays null if conversion throws below, which then lands in the else
        // branch.
        var mediaSource = null as? AmaliaMediaSource

        // Conversion errors are swallowed here, so they surface only as the generic invalid-source
        // report in the when below.
        try {
            val mediaSourceParams = mediaSourceJSON.toHashMap()
            mediaSource = RNMCDPGMediaSourceFactory.fromHashMap(mediaSourceParams)
        } catch (_: Exception) {
        }

        // This second try covers setPendingSource. An exception there is reported with that
        // exception as its cause, unlike a conversion failure.
        try {
            when (mediaSource) {
                is AdMediaSource -> setAdMediaSource(
                    videoView,
                    mediaSource as AdMediaSource
                )

                else -> {
                    videoView.playerManager.stateMachine.onException(AmaliaInvalidSourceException())
                }
            }
        } catch (e: Exception) {
            videoView.playerManager.stateMachine.onException(AmaliaInvalidSourceException(e))
        }
    }

    override fun createViewInstance(themedReactContext: ThemedReactContext): AdView {
        return AdView(themedReactContext)
    }

    override fun onDropViewInstance(view: AdView) {
        view.playerManager.release()
    }

    /**
     * The base handler runs first, and a null commandId reaches CommandHandler as an empty string.
     */
    override fun receiveCommand(root: AdView, commandId: String?, array: ReadableArray?) {
        super.receiveCommand(root, commandId, array)
        CommandHandler.handle(root, root.playerManager, commandId ?: "", array)
    }

    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any> {
        return EventConstants.constants
    }

    override fun getName(): String {
        return "RNMCDPGAd"
    }

    fun setAdMediaSource(videoView: AdView, src: AdMediaSource) {
        videoView.setPendingSource(src)
    }
}
