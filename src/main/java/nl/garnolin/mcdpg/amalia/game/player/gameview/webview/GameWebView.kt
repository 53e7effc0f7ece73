/*
 * Hosts a game web page inside Compose and relays events in both directions. GameWebView picks
 * what to show from the view model's state: an error page with retry, the web view with an
 * optional spinner, or nothing. When the page finishes loading, the initial events are queued on
 * the publisher, and EventTransmitter delivers queued events to whichever web view is currently
 * active, then marks them consumed. Events coming from the page go to the view model first and are
 * then mapped by onGameEventReceived into GameWebViewEvent callbacks, some of them gated by the
 * PGSDK version the page has reported.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.PgsdkStartParamsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.PgsdkVersion
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewViewModel.ViewState
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitorException
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.statewebview.SimpleStateWebView
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The view model, client provider and start-params provider default to Koin lookups. The view
 * model and the start-params provider are both built with the same config.
 */
@Composable
internal fun GameWebView(
    config: AmaliaGameConfig,
    gameEventPublisher: TransmittableGameEventPublisher,
    modifier: Modifier = Modifier,
    onWebViewEvent: (GameWebViewEvent) -> Unit,
    onWebViewError: (GameWebPageMonitorException) -> Unit,
    viewModel: GameWebViewViewModel =
        koinViewModel(scope = AmaliaKoinScopeProvider.get()) { parametersOf(config) },
    clientProvider: GameWebViewClientProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<GameWebViewClientProvider>(),
    startParamsProvider: PgsdkStartParamsProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<PgsdkStartParamsProvider> {
            parametersOf(config)
        },
) {
    // Publishes the events in list order: version request, app flag, host info, then game init.
    // They are only queued here. EventTransmitter sends them once a web view is active.
    fun transmitInitialEvents(
        isDarkMode: Boolean,
        gameEventPublisher: TransmittableGameEventPublisher,
        pgsdkStartParamsProvider: PgsdkStartParamsProvider,
    ) {
        buildList {
            add(
                TransmittableGameEvent.RequestPgsdkVersion,
            )
            add(
                TransmittableGameEvent.SetIsApp,
            )
            add(
                TransmittableGameEvent.HostInfo(isDarkMode = isDarkMode),
            )
            // The start params are read at each call, so every page load sends the values current
            // at that moment.
            add(
                TransmittableGameEvent.InitGame(
                    startParams = pgsdkStartParamsProvider.params,
                ),
            )
        }.forEach { gameEventPublisher.publish(it) }
    }

    // Stays Unknown until the page answers with a PgsdkVersionResponse. While Unknown, the legacy
    // GoToArticle and LegacyShare events are still forwarded.
    var pgsdkVersion by remember { mutableStateOf<PgsdkVersion>(PgsdkVersion.Unknown) }
    // Set on create and on update. It keys EventTransmitter's effect, so queued events always go
    // to the current instance.
    var activeWebView by remember { mutableStateOf<WebView?>(null) }
    val colors = LocalGameContainerColors.current
    val idleBackgroundColor = colors.idleContainerBackground
    // Read during composition and captured by the page-load callback, which reports it in
    // HostInfo.
    val isDarkMode = isSystemInDarkTheme()
    // Placed outside the state switch so collection runs in every state. With no web view, nothing
    // is sent and events stay queued.
    EventTransmitter(
        webView = activeWebView,
        gameEventPublisher = gameEventPublisher,
        viewModel = viewModel,
    )
    Box(
        modifier = modifier
            .background(idleBackgroundColor)
            .fillMaxSize(),
    ) {
        when (val state = viewModel.state) {
            is ViewState.Error ->
                GameWebViewErrorPage(
                    modifier = Modifier.align(Alignment.Center),
                    errorCode = state.errorCode,
                    onRetry = viewModel::onRetry,
                )

            is ViewState.Ready -> {
                SimpleStateWebView(
                    modifier = Modifier.fillMaxSize(),
                    url = config.meta.url,
                    sessionId = config.sessionId,
                    onCreate = { webView ->
                        webView.apply {
                            // The web view client callback runs on every finished page load,
                            // including reloads triggered by Refresh. Each run re-queues the full
                            // set of initial events and reports GameLoaded again.
                            webChromeClient = clientProvider.webChromeClient
                            webViewClient =
                                clientProvider.getWebViewClient(
                                    onPageLoadFinished = {
                                        viewModel.onGameWebPageLoaded(
                                            it,
                                            onWebViewError,
                                        )
                                        transmitInitialEvents(
                                            isDarkMode = isDarkMode,
                                            gameEventPublisher = gameEventPublisher,
                                            pgsdkStartParamsProvider = startParamsProvider,
                                        )
                                        onWebViewEvent(GameWebViewEvent.GameLoaded)
                                    },
                                )
                            // Matches the Box's idle background, so an empty page shows the same
                            // colour as the container.
                            setBackgroundColor(idleBackgroundColor.toArgb())
                            setupGameRequiredConfig()
                            // Each incoming event reaches the view model before it is mapped. The
                            // version read here comes from the state delegate when the event
                            // arrives, not from when the listener was set up.
                            setupGameEventListener(
                                onEventListener = {
                                    viewModel.onPgsdkEventReceived(it)
                                    onGameEventReceived(
                                        event = it,
                                        currentVersion = pgsdkVersion,
                                        onWebViewEvent = onWebViewEvent,
                                        onReload = this::reload,
                                        onPgsdkVersion = { pgsdkVersion = it },
                                    )
                                },
                            )
                            // Registered with the view model before activeWebView is set, which
                            // restarts EventTransmitter's effect with this instance.
                            viewModel.onGameWebViewCreated(
                                webView = webView,
                                onError =
                                    onWebViewError,
                            )
                            activeWebView = webView
                        }
                    },
                    onUpdate = { activeWebView = it },
                )
                // Drawn over the web view, which stays composed and keeps loading underneath.
                if (state.isLoadingGame) {
                    CircularProgressIndicator(
                        modifier =
                            Modifier
                                .size(50.dp)
                                .align(Alignment.Center),
                        color = colors.loadingIndicator,
                    )
                }
            }

            // Only the Box background is visible in this state.
            ViewState.Loading -> {
                // Show nothing while loading
            }
        }
    }
}

// Forwards the queued game events to the active web view
@Composable
private fun EventTransmitter(
    webView: WebView?,
    gameEventPublisher: TransmittableGameEventPublisher,
    viewModel: GameWebViewViewModel,
) {
    // Keyed on the web view, so a new instance cancels the previous collection and starts a fresh
    // one bound to the new view.
    LaunchedEffect(webView) {
        gameEventPublisher.events.collect { events ->
            if (webView != null && events.isNotEmpty()) {
                log("PGSDK Transmitting events: $events")
                // Each event is sent to the page and then reported to the view model, in queue
                // order.
                events.forEach {
                    webView.transmitGameEvent(event = it)
                    viewModel.onPgsdkEventSent(event = it)
                }
                // Called only after the whole batch is sent. A batch that arrived with a null web
                // view or an empty list is left queued.
                gameEventPublisher.markConsumed()
            }
        }
    }
}

/**
 * Maps a page event to a host callback. Two events are dropped once a version is known. For
 * example, GoToArticle becomes OpenLink(url) while the version is Unknown, but after a
 * PgsdkVersionResponse it produces nothing.
 */
private fun onGameEventReceived(
    event: ReceivableGameEvent,
    currentVersion: PgsdkVersion,
    onWebViewEvent: (GameWebViewEvent) -> Unit,
    onReload: () -> Unit,
    onPgsdkVersion: (PgsdkVersion) -> Unit,
) {
    // The when covers every listed ReceivableGameEvent case.
    when (event) {
        is ReceivableGameEvent.PgsdkVersionResponse ->
            onPgsdkVersion(event.version)

        is ReceivableGameEvent.GameStarted -> {
            onWebViewEvent(GameWebViewEvent.InGameStarted)
        }

        is ReceivableGameEvent.Completed -> {
            onWebViewEvent(GameWebViewEvent.InGameCompleted)
        }

        is ReceivableGameEvent.OpenLink -> {
            onWebViewEvent(GameWebViewEvent.OpenLink(url = event.url))
        }

        is ReceivableGameEvent.GoToArticle -> {
            // Gated on the version being Unknown, like LegacyShare below.
            if (currentVersion == PgsdkVersion.Unknown) onWebViewEvent(GameWebViewEvent.OpenLink(url = event.url))
        }

        is ReceivableGameEvent.Refresh -> {
            // Reloads the page, which fires the page-load callback again and so re-queues the
            // initial events.
            onReload()
        }

        is ReceivableGameEvent.LegacyShare -> {
            // Forwarded with an empty config map because the legacy event carries only text.
            if (currentVersion == PgsdkVersion.Unknown) onWebViewEvent(GameWebViewEvent.Share(event.text, mapOf()))
        }

        is ReceivableGameEvent.Share -> {
            onWebViewEvent(GameWebViewEvent.Share(event.text, event.config))
        }

        is ReceivableGameEvent.StartAdBreak -> {
            onWebViewEvent(GameWebViewEvent.AdBreak(event.type))
        }

        is ReceivableGameEvent.GameResult -> {
            onWebViewEvent(GameWebViewEvent.InGameResult(value = event.value, unit = event.unit, rank = event.rank))
        }

        is ReceivableGameEvent.GameProgress -> {
            onWebViewEvent(GameWebViewEvent.InGameProgress(value = event.value, unit = event.unit, rank = event.rank))
        }

        // Unknown events are dropped with no callback.
        ReceivableGameEvent.Unknown -> {
            /* Ignore */
        }
    }
}
