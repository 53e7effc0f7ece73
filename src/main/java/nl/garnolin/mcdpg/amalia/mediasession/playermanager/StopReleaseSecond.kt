/*
 * Stateless singleton that, when invoked, calls release on the supplied PlayerManager and nothing
 * more.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import nl.garnolin.mcdpg.amalia.core.player.PlayerManager

internal object StopReleaseSecond : (PlayerManager) -> Unit {
    override fun invoke(playerManager: PlayerManager) {
        playerManager.release()
    }
}
