/*
 * Stateless predicate that reports whether the player's current media item is live, read on each
 * call.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object CurrentMediaItemLiveReader : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean =
        player.isCurrentMediaItemLive
}
