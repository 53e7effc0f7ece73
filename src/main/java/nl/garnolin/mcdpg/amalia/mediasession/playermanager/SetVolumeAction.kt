/*
 * Captures a player volume float and applies it to the Player passed in.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal class SetVolumeAction(private val volume: Float) : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.setVolume(volume)
    }
}
