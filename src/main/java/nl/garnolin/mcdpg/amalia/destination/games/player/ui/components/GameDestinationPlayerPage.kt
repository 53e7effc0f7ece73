/*
 * Reads the player view model's state and wires it to the error snackbar, the stuck-screen sheet
 * and the page content, whose events go to the view model. The game config exists only when the
 * page state is Ready, so the toolbar choice and sharing fall back until then.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel.ViewState.PageState
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.bottomsheet.ReportScreenStuckBottomSheet
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The player page: the game with its toolbar, the error snackbars and the stuck-screen question.
 * The view model is resolved in the Amalia Koin scope with the player's config.
 */
@Composable
internal fun GameDestinationPlayerPage(
    config: GamePlayerConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    model: GamesDestinationPlayerViewModel = koinViewModel(parameters = { parametersOf(config) }, scope = AmaliaKoinScopeProvider.get()),
    router: ShareIntentRouter = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    module: AmaliaDestinationGamesModule = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    val context = LocalContext.current
    val viewState = model.viewState
    // Null until the page is Ready; after that it gives the orientation for the toolbar and the
    // url and title for sharing.
    val gameConfig = (viewState.pageState as? PageState.Ready)?.config
    // Back closes the player, retry reloads through refresh, and a shown error goes back to the
    // view model so it can clear it.
    ErrorSnackbarLauncher(e = viewState.error, onBack = onClose, onRetry = model::refresh, onConsumed = model::onErrorConsumed)
    // Shows only while the page is Ready with the stuck flag set; any other page state hides the
    // sheet.
    ReportScreenStuckBottomSheet(
        showDialog = (viewState.pageState as? PageState.Ready)?.showScreenStuckDialog == true,
        onReport = model::onReportScreenStuck,
    )
    GameDestinationPlayerPageContent(
        pageState = viewState.pageState,
        toolbarType = if (gameConfig?.orientation == AmaliaGameConfig.Orientation.Landscape) ToolbarType.Floating else ToolbarType.Default,
        isFeedbackEnabled = module.feedbackLauncher != null,
        isPremiumToolbar = viewState.pageState.isPremiumToolbar,
        onEvent = { event ->
            when (event) {
                // The view model is told before the caller's onClose runs.
                GameDestinationPlayerPageContentEvent.Close -> { model.onClose(); onClose() }
                // Does nothing before the config is ready; the share is tracked only after the
                // share intent is started.
                GameDestinationPlayerPageContentEvent.Share -> gameConfig?.let { router.share(context, it.share.url, it.share.title); model.onShare() }
                // Needs a feedback launcher on the module; without one the event does nothing, and
                // isFeedbackEnabled is false as well.
                GameDestinationPlayerPageContentEvent.Feedback -> module.feedbackLauncher?.launchFeedback(context)
                is GameDestinationPlayerPageContentEvent.TrackPlayer -> model.onTrackGamePlayer(event.event)
                is GameDestinationPlayerPageContentEvent.Error -> model.onError(event.error)
                // The game's load and in-game lifecycle events go straight to the view model.
                GameDestinationPlayerPageContentEvent.GameLoaded -> model.onGameLoaded()
                GameDestinationPlayerPageContentEvent.InGameStarted -> model.onInGameStarted()
                GameDestinationPlayerPageContentEvent.InGameCompleted -> model.onInGameCompleted()
                is GameDestinationPlayerPageContentEvent.InGameResult -> model.onInGameResult(event.data)
                is GameDestinationPlayerPageContentEvent.InGameProgress -> model.onInGameProgress(event.data)
            }
        },
        modifier = modifier,
    )
}
