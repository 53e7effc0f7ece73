/*
 * Returns the player's nextMediaItemIndex, the same property NextMediaItemIndexReader reads, as a
 * (Player) -> Int function.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object NextWindowIndexReader : (Player) -> Int {
  override fun invoke(player: Player): Int {
    return player.nextMediaItemIndex
  }
}
