/*
 * Exposes the player's playback parameters as a (Player) -> PlaybackParameters function object, so
 * they can be read wherever a plain function is expected.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player

internal object PlaybackParametersReader : (Player) -> PlaybackParameters {
  override fun invoke(player: Player): PlaybackParameters {
    return player.playbackParameters
  }
}
