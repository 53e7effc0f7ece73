/*
 * Stateless reader that returns the player's repeat mode constant as an Int.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object RepeatModeReader : (Player) -> Int {
    override fun invoke(player: Player): Int =
        player.repeatMode
}
