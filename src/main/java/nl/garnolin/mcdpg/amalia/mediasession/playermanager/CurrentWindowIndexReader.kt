/*
 * Returns the player's currentMediaItemIndex, the same property CurrentMediaItemIndexReader reads,
 * as a (Player) -> Int function.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object CurrentWindowIndexReader : (Player) -> Int {
  override fun invoke(player: Player): Int {
    return player.currentMediaItemIndex
  }
}
