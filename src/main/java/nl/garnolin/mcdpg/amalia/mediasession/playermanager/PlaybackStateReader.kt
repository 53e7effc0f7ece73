/*
 * Exposes the player's playback state constant as a reusable (Player) -> Int function object.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object PlaybackStateReader : (Player) -> Int {
  override fun invoke(player: Player): Int {
    return player.playbackState
  }
}
