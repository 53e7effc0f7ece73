/*
 * Exposes the player's playlist media item count as a reusable (Player) -> Int function object.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object MediaItemCountReader : (Player) -> Int {
  override fun invoke(player: Player): Int {
    return player.mediaItemCount
  }
}
