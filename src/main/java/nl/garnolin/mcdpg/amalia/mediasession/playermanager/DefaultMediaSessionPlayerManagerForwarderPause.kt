/*
 * Pauses playback by delegating to PlayerManager.pause rather than to a media3 Player; the object
 * keeps no state.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager

internal object DefaultMediaSessionPlayerManagerForwarderPause : Lambda<Unit>(1), (PlayerManager) -> Unit {
    override fun invoke(withPlayerManager: PlayerManager) {
        withPlayerManager.pause()
    }
}
