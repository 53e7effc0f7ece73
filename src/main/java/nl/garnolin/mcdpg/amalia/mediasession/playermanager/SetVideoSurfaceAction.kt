/*
 * Captures a nullable Surface and passes it, null included, to the Player's setVideoSurface when
 * invoked.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import android.view.Surface
import androidx.media3.common.Player

internal class SetVideoSurfaceAction(private val surface: Surface?) : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.setVideoSurface(surface)
    }
}
