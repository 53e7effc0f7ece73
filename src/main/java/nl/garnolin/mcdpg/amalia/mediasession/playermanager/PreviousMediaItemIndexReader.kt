/*
 * Exposes the player's previous media item index as a reusable (Player) -> Int function object.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object PreviousMediaItemIndexReader : (Player) -> Int {
  override fun invoke(player: Player): Int {
    return player.previousMediaItemIndex
  }
}
