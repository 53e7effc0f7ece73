/*
 * Passes the nullable SurfaceView captured at construction to clearVideoSurfaceView on whichever
 * Player this is invoked with.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import android.view.SurfaceView

import androidx.media3.common.Player

internal class ClearVideoSurfaceViewAction(private val surfaceView: SurfaceView?) :
        (Player) -> Unit {
    override fun invoke(player: Player) {
        player.clearVideoSurfaceView(this.surfaceView)
    }
}
