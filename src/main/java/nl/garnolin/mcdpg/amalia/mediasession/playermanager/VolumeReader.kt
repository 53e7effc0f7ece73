/*
 * Stateless reader that returns the player's audio volume as a Float.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object VolumeReader : (Player) -> Float {
    override fun invoke(player: Player): Float =
        player.volume
}
