/*
 * Prepares the exoPlayerEngine of the PlayerManager's player; when player or exoPlayerEngine is
 * null, the ?. chain does nothing.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager

internal object DefaultMediaSessionPlayerManagerForwarderPrepare : Lambda<Unit>(1), (PlayerManager) -> Unit {
    override fun invoke(withPlayerManager: PlayerManager) {
        withPlayerManager.player?.exoPlayerEngine?.prepare()
    }
}
