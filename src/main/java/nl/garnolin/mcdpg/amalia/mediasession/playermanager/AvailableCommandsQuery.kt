/*
 * Stateless function object returning the command set the given Player reports as available.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object AvailableCommandsQuery : (Player) -> Player.Commands {
    override fun invoke(player: Player) = player.availableCommands
}
