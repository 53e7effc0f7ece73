/*
 * Exposes the player's current media item index as a reusable (Player) -> Int function object.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object CurrentMediaItemIndexReader : (Player) -> Int {
  override fun invoke(player: Player): Int {
    return player.currentMediaItemIndex
  }
}
