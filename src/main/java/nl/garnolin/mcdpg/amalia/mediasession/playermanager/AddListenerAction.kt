/*
 * Adds the listener stored at construction to whichever Player this function object is invoked
 * with.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal class AddListenerAction(private val listener: Player.Listener) : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.addListener(this.listener)
    }
}
