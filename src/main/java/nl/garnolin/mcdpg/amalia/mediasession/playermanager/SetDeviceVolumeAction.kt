/*
 * Captures a device volume value and applies it to whichever Player the action receives.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal class SetDeviceVolumeAction(private val volume: Int) : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.setDeviceVolume(volume)
    }
}
