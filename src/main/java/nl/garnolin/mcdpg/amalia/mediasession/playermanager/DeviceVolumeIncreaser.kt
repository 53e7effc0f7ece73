/*
 * Stateless action that asks the given player to raise its device volume once per call.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object DeviceVolumeIncreaser : (Player) -> Unit {
    override fun invoke(player: Player) =
        player.increaseDeviceVolume()
}
