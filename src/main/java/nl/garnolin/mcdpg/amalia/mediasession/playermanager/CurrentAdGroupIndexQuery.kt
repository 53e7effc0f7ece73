/*
 * Stateless function object returning the given Player's current ad group index.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object CurrentAdGroupIndexQuery : (Player) -> Int {
    override fun invoke(player: Player) = player.currentAdGroupIndex
}
