/*
 * Passes the nullable SurfaceHolder captured at construction to clearVideoSurfaceHolder on
 * whichever Player this is invoked with.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import android.view.SurfaceHolder

import androidx.media3.common.Player

internal class ClearVideoSurfaceHolderAction(private val surfaceHolder: SurfaceHolder?) :
        (Player) -> Unit {
    override fun invoke(player: Player) {
        player.clearVideoSurfaceHolder(this.surfaceHolder)
    }
}
