/*
 * Exposes the player's device volume as a reusable (Player) -> Int function object.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object DeviceVolumeReader : (Player) -> Int {
  override fun invoke(player: Player): Int {
    return player.deviceVolume
  }
}
