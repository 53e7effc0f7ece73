/*
 * Passes the nullable Surface captured at construction to the Player's clearVideoSurface overload
 * that takes a surface argument.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import android.view.Surface

import androidx.media3.common.Player

internal class ClearVideoSurfaceWithSurfaceAction(private val surface: Surface?) :
        (Player) -> Unit {
    override fun invoke(player: Player) {
        player.clearVideoSurface(this.surface)
    }
}
