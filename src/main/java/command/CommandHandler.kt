package command

import android.view.View
import com.facebook.react.bridge.ReadableArray
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager

/**
 * Runs the commands JS sends to an RN video view on the view's player manager. Unknown commands
 * are ignored.
 */
object CommandHandler {
    fun handle(view: View, playerManager: PlayerManager, commandId: String, args: ReadableArray?) {
        when (commandId) {
            "play" -> playerManager.play()
            "pause" -> playerManager.pause()
            "toggle" -> playerManager.toggle()
            "release" -> playerManager.release()
            "seek" -> args?.takeIf { it.size() > 0 }?.let { playerManager.seek(it.getDouble(0).toLong()) }
            "setMuted" -> args?.takeIf { it.size() > 0 }?.let { playerManager.setMuted(it.getBoolean(0)) }
        }
    }
}
