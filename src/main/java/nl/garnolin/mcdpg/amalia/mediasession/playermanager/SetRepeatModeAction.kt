/*
 * Captures a repeat mode integer and passes it straight to the Player's setRepeatMode.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal class SetRepeatModeAction(private val repeatMode: Int) : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.setRepeatMode(repeatMode)
    }
}
