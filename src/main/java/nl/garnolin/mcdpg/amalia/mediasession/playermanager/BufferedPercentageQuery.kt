/*
 * Stateless function object returning the given Player's buffered percentage as an Int.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object BufferedPercentageQuery : (Player) -> Int {
    override fun invoke(player: Player) = player.bufferedPercentage
}
