/*
 * Stateless predicate that reports whether the player has a following media item on each call.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object HasNextReader : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean =
        player.hasNextMediaItem()
}
