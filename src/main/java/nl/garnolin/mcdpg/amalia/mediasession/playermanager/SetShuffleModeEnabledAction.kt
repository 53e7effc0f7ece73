/*
 * Captures a shuffle flag as a function object that enables or disables shuffle on the Player it
 * receives.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal class SetShuffleModeEnabledAction(private val shuffleModeEnabled: Boolean) :
    (Player) -> Unit {
    override fun invoke(player: Player) {
        player.setShuffleModeEnabled(shuffleModeEnabled)
    }
}
