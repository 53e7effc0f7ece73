/*
 * Answers whether content is playing by reading isPlaying from the PlayerManager's contentState,
 * not from a media3 Player.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager

internal object DefaultMediaSessionPlayerManagerForwarderIsPlaying : Lambda<Boolean>(1), (PlayerManager) -> Boolean {
    override fun invoke(withPlayerManager: PlayerManager) = withPlayerManager.contentState.isPlaying
}
