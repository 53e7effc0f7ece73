/*
 * Stateless predicate that reports whether the player has a media item before the current one.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object HasPreviousMediaItemReader : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean =
        player.hasPreviousMediaItem()
}
