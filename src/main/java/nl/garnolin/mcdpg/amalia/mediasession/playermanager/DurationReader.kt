/*
 * Exposes the player's media duration as a (Player) -> Long function.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object DurationReader : (Player) -> Long {
  override fun invoke(player: Player): Long {
    return player.duration
  }
}
