/*
 * Exposes the player's device info as a (Player) -> DeviceInfo function object that can be passed
 * around as a value.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.DeviceInfo
import androidx.media3.common.Player

internal object DeviceInfoReader : (Player) -> DeviceInfo {
  override fun invoke(player: Player): DeviceInfo {
    return player.deviceInfo
  }
}
