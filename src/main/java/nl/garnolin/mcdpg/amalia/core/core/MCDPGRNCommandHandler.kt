/*
 * Declares the callbacks through which React Native commands reach a video view. Each callback
 * receives the view container and its PlayerManager, and the companion object holds the
 * command-name strings. Implementations decide how each call affects playback or the controls.
 */
package nl.garnolin.mcdpg.amalia.core.core

import java.util.ArrayList
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.ui.IVideoViewContainer

/**
 * Internal callback interface for the React Native setup.
 */
interface MCDPGRNCommandHandler {

    /**
     * Generic entry point that takes the raw command name. options defaults to null, so an
     * implementation must handle a missing argument list.
     */
    fun onRnCommandReceived(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager, commandName: String, options: ArrayList<Any>? = null)
    fun onRnMount(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager)
    fun onRnUnmount(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager)
    fun onRnShowControls(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager)
    fun onRnHideControls(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager)
    fun onRnPlay(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager)
    fun onRnPause(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager)
    fun onRnStop(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager)
    fun onRnReplay(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager)
    /**
     * The unit of position is not fixed here; fromUser separates user-initiated seeks from
     * programmatic ones.
     */
    fun onRnSeek(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager, position: Long, fromUser: Boolean)

    /**
     * Names to compare against commandName; they must stay identical to the strings sent from the
     * React Native side.
     */
    companion object {
        const val RN_METHOD_ON_MOUNT = "onMount"
        const val RN_METHOD_ON_UNMOUNT = "onUnmount"

        const val RN_METHOD_SHOW_CONTROLS = "showControls"
        const val RN_METHOD_HIDE_CONTROLS = "hideControls"

        const val RN_METHOD_PLAY = "play"
        const val RN_METHOD_PAUSE = "pause"
        const val RN_METHOD_STOP = "stop"
        const val RN_METHOD_REPLAY = "replay"
        const val RN_METHOD_SEEK = "seek"
    }
}
