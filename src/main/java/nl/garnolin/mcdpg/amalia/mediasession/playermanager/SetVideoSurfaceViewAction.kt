/*
 * Captures a nullable SurfaceView and hands it, null included, to the Player's setVideoSurfaceView
 * on invocation.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import android.view.SurfaceView
import androidx.media3.common.Player

internal class SetVideoSurfaceViewAction(private val surfaceView: SurfaceView?) : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.setVideoSurfaceView(surfaceView)
    }
}
