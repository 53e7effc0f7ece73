/*
 * Stateless predicate that reports whether shuffle mode is enabled on the given player.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object ShuffleModeEnabledReader : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean =
        player.shuffleModeEnabled
}
