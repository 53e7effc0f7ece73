/*
 * Shows one game session based on the state of GameContainerViewModel. While the session is
 * inactive it shows a preroll ad. Once active it shows the game web view, with a completed-game
 * screen or a midroll rewarded ad layered on top when the state calls for one. Events from the ad
 * containers and the web view go to the view model, which moves the state forward, and out to the
 * host through onGameEvent. The share router, link router and result converter default to
 * instances from the Amalia Koin context, and one remembered event publisher carries ad outcomes
 * back into the running game.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainerEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdType
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.state.CompletedGame
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.state.RewardedGameAd
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusDataConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.ShareUrlBuilder
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebView
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.TransmittableGameEventPublisher
import nl.garnolin.mcdpg.amalia.game.player.router.LinkRouter
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Entry point that picks what to draw from the view model state. Only Preroll and Active produce
 * content, so any other state leaves the box empty.
 */
@Suppress("kotlin:S3776", "kotlin:S1142")
@Composable
internal fun GameContainer(
    config: AmaliaGameConfig,
    modifier: Modifier = Modifier,
    onTrackEvent: (AmaliaGamePlayerTrackingEvent) -> Unit,
    onGameEvent: (AmaliaGameEvent) -> Unit,
    viewModel: GameContainerViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) {
        // Koin resolves the view model from the Amalia scope and passes config and onTrackEvent as
        // its creation parameters. Those parameters only take effect when Koin first creates the
        // instance for the current owner.
        parametersOf(config, onTrackEvent)
    },

    shareIntentRouter: ShareIntentRouter = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    gameLinkRouter: LinkRouter = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    inGameResultConverter: AmaliaInGameStatusDataConverter = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The state is read here, so each recomposition chooses exactly one branch.
        when (val state = viewModel.state) {
            is GameContainerState.Inactive.Preroll -> {
                GameAdContainer(
                    stateKey = state.key,
                    gameConfig = config,
                    adType = GameAdType.Preroll,
                    onEvent = { gameAdEvent ->
                        when (gameAdEvent) {
                            // A finished preroll is handed to the view model, which decides the
                            // next state.
                            GameAdContainerEvent.Completed -> {
                                viewModel.onPrerollCompleted()
                            }

                            // The first ready signal counts as the preroll start. Later ready
                            // events fall into the no-op branch.
                            GameAdContainerEvent.FirstTimeReady -> {
                                viewModel.onPrerollStarted()
                            }

                            // Generic errors and Exception errors both end the preroll through
                            // onPrerollError. Only the Exception case also reports a
                            // GameAdViewError to the host.
                            GameAdContainerEvent.Error.Generic -> {
                                viewModel.onPrerollError()
                            }

                            is GameAdContainerEvent.Error.Exception -> {
                                viewModel.onPrerollError()
                                onGameEvent(
                                    AmaliaGameEvent.Error(AmaliaGameException.GameAdViewError(gameAdEvent.exception)),
                                )
                            }

                            else -> {
                                // NOOP
                            }
                        }
                    },
                )
            }

            is GameContainerState.Active -> {
                // Calls the private overload, which is selected by its activeState parameter and
                // receives the already-resolved dependencies.
                GameContainer(
                    config = config,
                    activeState = state,
                    viewModel = viewModel,
                    shareIntentRouter = shareIntentRouter,
                    gameLinkRouter = gameLinkRouter,
                    inGameStatusDataConverter = inGameResultConverter,
                    onGameEvent = onGameEvent,
                )
            }

            else -> {
                // Do nothing
            }
        }
    }
}

@Composable
private fun GameContainer(
    config: AmaliaGameConfig,
    activeState: GameContainerState.Active,
    viewModel: GameContainerViewModel,
    shareIntentRouter: ShareIntentRouter,
    gameLinkRouter: LinkRouter,
    inGameStatusDataConverter: AmaliaInGameStatusDataConverter,
    onGameEvent: (AmaliaGameEvent) -> Unit,
) {
    // The publisher is remembered, so the web view and the midroll callback share the same
    // instance across recompositions. An AdBreakEnded published below therefore reaches the game
    // that is running. The state holder is never reassigned here.
    val gameEventPublisher = remember { mutableStateOf(TransmittableGameEventPublisher()) }
    // The context is captured during composition because handleEvent runs later in a callback and
    // needs it for share intents.
    val context = LocalContext.current

    // The web view stays composed in every Active substate. Overlays from the when block below are
    // drawn after it inside the caller's Box, so they stack on top of the game.
    GameWebView(
        config = config,
        gameEventPublisher = gameEventPublisher.value,
        onWebViewEvent = {
            handleEvent(
                it,
                viewModel,
                onGameEvent,
                gameLinkRouter,
                context,
                config,
                shareIntentRouter,
                inGameStatusDataConverter,
            )
        },
        onWebViewError = {
            onGameEvent(AmaliaGameEvent.Error(AmaliaGameException.GameWebViewError(it)))
        },
    )

    when (activeState) {
        is GameContainerState.Active.LegacyCompleted -> {
            // This branch always passes isCompleted as true. Closing it only raises Close to the
            // host and does not change the view model.
            CompletedGame(
                data = activeState.data,
                isCompleted = true,
                onClose = {
                    onGameEvent(AmaliaGameEvent.Close)
                },
            )
        }

        // In Playing only the web view is visible.
        GameContainerState.Active.Playing -> {
            // Nothing to output from here
        }

        is GameContainerState.Active.Midroll -> {
            // Every ad outcome is published to the game first. After that, RewardGranted completes
            // the midroll, and RewardRejected ends it as an error and reports AdRewardRejected to
            // the host. Any other type only notifies the game.
            RewardedGameAd(
                stateKey = activeState.key,
                config = config,
                onAdStarted = viewModel::onMidrollStarted,
                onAdReward = { adEvent ->
                    gameEventPublisher.value.publish(TransmittableGameEvent.AdBreakEnded(adEvent)) // Notify the game of the events
                    when (adEvent) {
                        TransmittableGameEvent.AdBreakEnded.Type.RewardGranted -> viewModel.onMidrollCompleted()
                        TransmittableGameEvent.AdBreakEnded.Type.RewardRejected -> {
                            viewModel.onMidrollError()
                            onGameEvent(
                                AmaliaGameEvent.Error(AmaliaGameException.GameException.AdRewardRejected),
                            )
                        }

                        else -> {
                            // Nothing to do specifically
                        }
                    }
                },
            )
        }
    }
}

/**
 * Maps web view events to view model calls and host events. Some events touch only one side, and
 * some touch both. Where both are involved, the view model is updated before the host is notified.
 */
private fun handleEvent(
    event: GameWebViewEvent,
    viewModel: GameContainerViewModel,
    onGameEvent: (AmaliaGameEvent) -> Unit,
    gameLinkRouter: LinkRouter,
    context: Context,
    config: AmaliaGameConfig,
    shareIntentRouter: ShareIntentRouter,
    inGameStatusDataConverter: AmaliaInGameStatusDataConverter,
) {
    when (event) {
        GameWebViewEvent.GameLoaded -> {
            viewModel.onGameLoaded()
            onGameEvent(AmaliaGameEvent.GameLoaded)
        }

        GameWebViewEvent.InGameStarted -> {
            onGameEvent(AmaliaGameEvent.InGameStarted)
        }

        GameWebViewEvent.InGameCompleted -> {
            viewModel.onInGameCompleted()
            onGameEvent(AmaliaGameEvent.InGameCompleted)
        }

        is GameWebViewEvent.OpenLink -> {
            // Links are routed directly. Neither the view model nor the host hears about them.
            gameLinkRouter.onOpenLink(event.url)
        }

        is GameWebViewEvent.Share -> {
            // The share sheet is launched before the view model records the share. If onShare
            // throws, onGameShare is never called.
            onShare(context, config, shareIntentRouter, event.text, event.config)
            viewModel.onGameShare()
        }

        is GameWebViewEvent.AdBreak -> {
            // This only asks the view model for a midroll. The rewarded ad appears once the state
            // becomes Midroll.
            viewModel.onMidrollRequested()
        }

        is GameWebViewEvent.InGameResult -> {
            // If the result cannot be converted, the failure is logged and swallowed, so the host
            // receives no InGameResult for that event.
            try {
                val status = inGameStatusDataConverter.from(event.value, event.unit, event.rank)
                onGameEvent(AmaliaGameEvent.InGameResult(status))
            } catch (e: Exception) {
                log(
                    tag = "[GameContainer]",
                    message = "Failed to convert InGameResult",
                    throwable = e,
                )
            }
        }

        is GameWebViewEvent.InGameProgress -> {
            try {
                // Progress uses the same converter and the same swallow-and-log handling as
                // results.
                val status = inGameStatusDataConverter.from(event.value, event.unit, event.rank)
                onGameEvent(AmaliaGameEvent.InGameProgress(status))
            } catch (e: Exception) {
                log(
                    tag = "[GameContainer]",
                    message = "Failed to convert InGameProgress",
                    throwable = e,
                )
            }
        }
    }
}

private fun onShare(
    context: Context,
    config: AmaliaGameConfig,
    shareIntentRouter: ShareIntentRouter,
    text: String,
    configParams: Map<String, String>,
) {
    // Builds the share URL from the configured base URL and the parameters sent by the game. The
    // message is the text, a blank line, then the URL. For example, text "Score 10" with URL U
    // becomes "Score 10", an empty line, then U, sent under the configured share title.
    val url = ShareUrlBuilder().build(config.share.url, configParams)
    shareIntentRouter.share(context, "$text\n\n$url", config.share.title)
}
