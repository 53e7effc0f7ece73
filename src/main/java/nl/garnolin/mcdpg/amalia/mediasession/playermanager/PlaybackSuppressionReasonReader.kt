/*
 * Exposes the player's playback suppression reason constant as a reusable (Player) -> Int function
 * object.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object PlaybackSuppressionReasonReader : (Player) -> Int {
  override fun invoke(player: Player): Int {
    return player.playbackSuppressionReason
  }
}
