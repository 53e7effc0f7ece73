/*
 * Plays a game ad through GameAdVideoView and reports its progress to the caller as GameAdEvent
 * values. The view model comes from the Amalia Koin scope, keyed by stateKey and built with
 * gameConfig. Video view events are mapped to caller events, and model state drives the
 * first-ready and timeout reports.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun GameAd(
    stateKey: String,
    gameConfig: AmaliaGameConfig,
    onEvent: (GameAdEvent) -> Unit,
    model: GameAdViewModel = koinViewModel(
        key = stateKey,
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(gameConfig) }
    )
) {
    // Keyed on the flag, so FirstTimeReady is sent when the flag becomes true, not on every
    // recomposition.
    LaunchedEffect(model.isFirstTimeReady) {
        if (model.isFirstTimeReady) onEvent(GameAdEvent.FirstTimeReady)
    }
    // A null timeoutError sends nothing, and each new non-null value is reported once.
    LaunchedEffect(model.timeoutError) {
        model.timeoutError?.let {
            onEvent(GameAdEvent.Error.Exception(it))
        }
    }
    GameAdVideoView(
        adMediaSource = model.adMediaSource,
        onAdUrlChange = model::onAdUrlChange
    ) { event ->
        when (event) {
            GameAdVideoViewEvent.Loading -> onEvent(GameAdEvent.Loading)
            GameAdVideoViewEvent.Completed -> onEvent(GameAdEvent.Completed)
            GameAdVideoViewEvent.Error -> onEvent(GameAdEvent.Error.Generic)
            GameAdVideoViewEvent.Ready -> {
                model.onReady()
                onEvent(GameAdEvent.Ready)
            }
        }
    }
}
