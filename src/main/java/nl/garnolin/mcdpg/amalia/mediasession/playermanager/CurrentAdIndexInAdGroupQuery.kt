/*
 * Stateless function object returning the given Player's current ad index within its ad group.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object CurrentAdIndexInAdGroupQuery : (Player) -> Int {
    override fun invoke(player: Player) = player.currentAdIndexInAdGroup
}
