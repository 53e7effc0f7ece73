/*
 * Stateless reader that returns the size of the surface the player is currently rendering onto.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.util.Size

internal object SurfaceSizeReader : (Player) -> Size {
    override fun invoke(player: Player): Size =
        player.surfaceSize
}
