/*
 * Stateless predicate that reports whether the player's current media item is dynamic, read on
 * each call.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object CurrentMediaItemDynamicReader : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean =
        player.isCurrentMediaItemDynamic
}
