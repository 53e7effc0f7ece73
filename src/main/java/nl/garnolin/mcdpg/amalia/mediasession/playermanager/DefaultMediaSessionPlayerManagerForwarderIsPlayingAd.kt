/*
 * Reports ad playback as true only when the PlayerManager's contentState holds an AdState.Ready;
 * any other ad state gives false.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.state.AdState

internal object DefaultMediaSessionPlayerManagerForwarderIsPlayingAd : Lambda<Boolean>(1), (PlayerManager) -> Boolean {
    override fun invoke(withPlayerManager: PlayerManager) = withPlayerManager.contentState.adState is AdState.Ready
}
