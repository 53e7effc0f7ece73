/*
 * Captures a nullable SurfaceHolder and hands it, null included, to the Player's
 * setVideoSurfaceHolder on invocation.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import android.view.SurfaceHolder
import androidx.media3.common.Player

internal class SetVideoSurfaceHolderAction(private val surfaceHolder: SurfaceHolder?) : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.setVideoSurfaceHolder(surfaceHolder)
    }
}
