/*
 * Stateless reader that returns the player's total buffered duration in milliseconds on each call.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object TotalBufferedDurationReader : (Player) -> Long {
    override fun invoke(player: Player): Long =
        player.totalBufferedDuration
}
