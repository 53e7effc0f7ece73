/*
 * Wraps a device mute flag as a function object that applies it to a given Player.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal class SetDeviceMutedAction(private val muted: Boolean) : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.setDeviceMuted(muted)
    }
}
