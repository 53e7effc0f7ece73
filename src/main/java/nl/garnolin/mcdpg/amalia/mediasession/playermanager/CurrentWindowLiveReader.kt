/*
 * Stateless predicate that returns the player's current media item live flag on each call.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object CurrentWindowLiveReader : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean =
        player.isCurrentMediaItemLive
}
