/*
 * Predicate that reports whether a given player currently offers the command constant fixed at
 * construction.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal class CommandAvailabilityReader(private val command: Int) : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean =
        player.isCommandAvailable(command)
}
