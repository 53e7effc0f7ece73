/*
 * Exposes the player's current error as a nullable (Player) -> PlaybackException? function, which
 * yields null while the player has no error.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

internal object PlayerErrorReader : (Player) -> PlaybackException? {
  override fun invoke(player: Player): PlaybackException? {
    return player.playerError
  }
}
