/*
 * Starts playback through PlayerManager.play; as a stateless object, one shared instance can serve
 * every call.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager

internal object DefaultMediaSessionPlayerManagerForwarderPlay : Lambda<Unit>(1), (PlayerManager) -> Unit {
    override fun invoke(withPlayerManager: PlayerManager) {
        withPlayerManager.play()
    }
}
