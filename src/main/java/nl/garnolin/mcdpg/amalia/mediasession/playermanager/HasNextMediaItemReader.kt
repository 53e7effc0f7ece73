/*
 * Stateless predicate that reports whether the player has a media item after the current one.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object HasNextMediaItemReader : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean =
        player.hasNextMediaItem()
}
