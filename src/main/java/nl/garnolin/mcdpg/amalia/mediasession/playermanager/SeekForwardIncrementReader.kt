/*
 * Stateless reader that returns the player's seek-forward increment in milliseconds on each call.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object SeekForwardIncrementReader : (Player) -> Long {
    override fun invoke(player: Player): Long =
        player.seekForwardIncrement
}
