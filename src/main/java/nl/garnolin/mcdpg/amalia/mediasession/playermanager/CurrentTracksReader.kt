/*
 * Exposes the player's current tracks as a (Player) -> Tracks function object that can be passed
 * around as a value.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.Tracks

internal object CurrentTracksReader : (Player) -> Tracks {
  override fun invoke(player: Player): Tracks {
    return player.currentTracks
  }
}
