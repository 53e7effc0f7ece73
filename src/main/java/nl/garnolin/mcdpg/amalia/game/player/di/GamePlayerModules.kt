/*
 * Koin module for the HTML5 game player. It holds one debug repository shared across lookups, and
 * it creates new instances of the link router, converters, JS bridge, web view client and page
 * monitor on each lookup. It also declares the player's view models. Several entries destructure
 * runtime parameters, such as the game config and callbacks, which callers must pass in order. The
 * dispatchers are resolved through the AmaliaKoinQualifiers main and IO qualifiers.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdMediaSourceFactory
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.GameContainerViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusDataConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.PgsdkStartParamsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkEventsListener
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.ReceivableGameEventMapper
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.TransmittableGameEventMapper
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.GamePlayerTracker
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameJavascriptProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewClientProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitor
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.GameWebViewDebugDataConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.LocalStorageVerifier
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.ScreenshotVerifier
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.statewebview.SimpleStateWebViewViewModel
import nl.garnolin.mcdpg.amalia.game.player.router.LinkRouter
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** What the HTML5 game player resolves: its view models, its page's JS bridge and monitor, and its routers. */
val gamePlayerModules = listOf(
    module {
        // A single, so every lookup gets this same repository, unlike the factories below.
        single { AmaliaGameWebViewDebugRepository() }
        // androidContext() throws if Koin was started without an Android context.
        factory { LinkRouter(androidContext()) }
        factory { AmaliaInGameStatusDataConverter() }
        factory { GameJavascriptProvider(TransmittableGameEventMapper()) }
        factory { GameWebViewClientProvider(get(), get()) }
        // The config must be passed as a parameter on each lookup, or the destructuring fails.
        factory { (config: AmaliaGameConfig) -> PgsdkStartParamsProvider(config) }
        // The caller supplies the event callback, and the listener gets both the main and the IO
        // dispatcher by qualifier.
        factory { (onEvent: (ReceivableGameEvent) -> Unit) ->
            JsPgsdkEventsListener(onEvent, ReceivableGameEventMapper(), get(AmaliaKoinQualifiers.mainDispatcher), get(AmaliaKoinQualifiers.ioDispatcher))
        }
        // Each monitor gets a fresh set holding one local-storage verifier and one screenshot
        // verifier.
        factory {
            GameWebPageMonitor(
                setOf(LocalStorageVerifier(), ScreenshotVerifier()),
                get(),
                GameWebViewDebugDataConverter(),
                get(AmaliaKoinQualifiers.ioDispatcher),
                get(AmaliaKoinQualifiers.mainDispatcher),
            )
        }
        // Parameters are read by position, config first and then the tracking callback. The
        // callback is wrapped in a GamePlayerTracker.Factory together with one resolved
        // dependency.
        viewModel { (config: AmaliaGameConfig, onTrackEvent: (AmaliaGamePlayerTrackingEvent) -> Unit) ->
            GameContainerViewModel(config, GamePlayerTracker.Factory(onTrackEvent, get()), get())
        }
        // This view model runs on the main dispatcher, while GameAdViewModel below gets the IO
        // one.
        viewModel { (config: AmaliaGameConfig) -> GameWebViewViewModel(config, get(), get(AmaliaKoinQualifiers.mainDispatcher)) }
        viewModel { SimpleStateWebViewViewModel() }
        viewModel { (config: AmaliaGameConfig) -> GameAdViewModel(config, GameAdMediaSourceFactory(), get(AmaliaKoinQualifiers.ioDispatcher)) }
    },
)
