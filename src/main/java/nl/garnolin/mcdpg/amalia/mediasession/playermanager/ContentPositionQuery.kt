/*
 * Stateless function object returning the given Player's content position as a Long.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object ContentPositionQuery : (Player) -> Long {
    override fun invoke(player: Player) = player.contentPosition
}
