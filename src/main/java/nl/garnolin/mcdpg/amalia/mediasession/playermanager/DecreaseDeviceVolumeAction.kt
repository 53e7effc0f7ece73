/*
 * Stateless function object that calls decreaseDeviceVolume on the Player it is invoked with.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object DecreaseDeviceVolumeAction : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.decreaseDeviceVolume()
    }
}
