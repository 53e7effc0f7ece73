/*
 * Shows a rewarded ad through GameAdContainer and turns its events into two callbacks: one fires
 * when the ad is first ready, and the other carries the reward outcome.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainerEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdType
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

@Composable
internal fun RewardedGameAd(
    stateKey: String,
    config: AmaliaGameConfig,
    onAdStarted: () -> Unit,
    onAdReward: (TransmittableGameEvent.AdBreakEnded.Type) -> Unit,
) {
    // stateKey and config pass straight through. The event handler is remembered and rebuilt only
    // when a callback changes, so it stays stable across recompositions.
    GameAdContainer(
        stateKey = stateKey,
        gameConfig = config,
        adType = GameAdType.Rewarded,
        // Maps ad container events to the reward and start callbacks
        onEvent = remember(onAdReward, onAdStarted) {
            { event: GameAdContainerEvent ->
                when (event) {
                    // Completion grants the reward and any Error rejects it, and both go through
                    // onAdReward, so the caller gets one outcome either way.
                    GameAdContainerEvent.Completed -> onAdReward(TransmittableGameEvent.AdBreakEnded.Type.RewardGranted)
                    is GameAdContainerEvent.Error -> onAdReward(TransmittableGameEvent.AdBreakEnded.Type.RewardRejected)
                    // The first ready event counts as the ad start, and all other events are
                    // ignored.
                    GameAdContainerEvent.FirstTimeReady -> onAdStarted()
                    else -> Unit
                }
            }
        },
    )
}
