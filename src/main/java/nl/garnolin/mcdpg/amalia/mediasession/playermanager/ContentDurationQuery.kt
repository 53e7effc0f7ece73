/*
 * Stateless function object returning the given Player's content duration as a Long.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object ContentDurationQuery : (Player) -> Long {
    override fun invoke(player: Player) = player.contentDuration
}
