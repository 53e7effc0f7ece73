/*
 * Exposes the player's current playback position as a reusable (Player) -> Long function object.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object CurrentPositionReader : (Player) -> Long {
  override fun invoke(player: Player): Long {
    return player.currentPosition
  }
}
