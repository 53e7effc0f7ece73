/*
 * Stateless function object that clears the video surface on the Player it is invoked with.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object ClearVideoSurfaceAction : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.clearVideoSurface()
    }
}
