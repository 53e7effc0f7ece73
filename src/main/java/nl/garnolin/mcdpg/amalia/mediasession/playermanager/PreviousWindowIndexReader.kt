/*
 * Returns the player's previousMediaItemIndex, the same property PreviousMediaItemIndexReader
 * reads, as a (Player) -> Int function.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object PreviousWindowIndexReader : (Player) -> Int {
  override fun invoke(player: Player): Int {
    return player.previousMediaItemIndex
  }
}
