/*
 * Forwards a release request to PlayerManager.release as a single call, with no check before it
 * and no result returned.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager

internal object DefaultMediaSessionPlayerManagerForwarderRelease : Lambda<Unit>(1), (PlayerManager) -> Unit {
    override fun invoke(withPlayerManager: PlayerManager) {
        withPlayerManager.release()
    }
}
