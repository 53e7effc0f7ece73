/*
 * Stateless function object asking the given Player whether it can advertise its session.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object CanAdvertiseSessionQuery : (Player) -> Boolean {
    override fun invoke(player: Player) = player.canAdvertiseSession()
}
