/*
 * Exposes the player's maxSeekToPreviousPosition value as a reusable (Player) -> Long function
 * object.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object MaxSeekToPreviousPositionReader : (Player) -> Long {
  override fun invoke(player: Player): Long {
    return player.maxSeekToPreviousPosition
  }
}
