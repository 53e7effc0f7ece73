/*
 * Stateless function object returning the given Player's current live offset as a Long.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object CurrentLiveOffsetQuery : (Player) -> Long {
    override fun invoke(player: Player) = player.currentLiveOffset
}
