/*
 * Exposes the player's playWhenReady flag as a reusable (Player) -> Boolean function object.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object PlayWhenReadyReader : (Player) -> Boolean {
  override fun invoke(player: Player): Boolean {
    return player.playWhenReady
  }
}
