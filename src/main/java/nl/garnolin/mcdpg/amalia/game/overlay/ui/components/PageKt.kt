/*
 * Connects the game overlay view model to the screen content. Page gets the view model from Koin
 * with the given config, and a share router from the Koin context. Model errors go to a snackbar
 * launcher, where back closes the overlay and retry refreshes the model. Callbacks and the Ready
 * state's config go to PageContent. Close and share first run the caller's or the platform's
 * action and then notify the model.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayViewModel
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.overlay.game.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun Page(
    config: GameOverlayConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    model: GameOverlayViewModel = koinViewModel<GameOverlayViewModel>(
        parameters = { parametersOf(config) },
        scope = AmaliaKoinScopeProvider.get()
    ),
    router: ShareIntentRouter = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()
) {
    // Read during composition so that the share lambda, which runs later on a click, uses this
    // composition's Context.
    val context = LocalContext.current
    val viewState = model.viewState
    ErrorSnackbarLauncher(
        e = model.error,
        onBack = onClose,
        onRetry = model::refresh,
        onConsumed = model::onErrorConsumed,
    )

    // Until the state is Ready, both config and onShare are null. onShare is also null when the
    // Ready config has no share settings, so PageContent then gets no share action. In landscape
    // the toolbar floats.
    PageContent(
        config = (viewState as? GameOverlayViewModel.ViewState.Ready)?.config,
        toolbarType = if (config.isLandscape) ToolbarType.Floating else ToolbarType.Default,
        onTrackPlayerEvent = model::onTrackGamePlayer,
        onError = model::onError,
        onClose = { onClose(); model.onClose() },
        onShare = (viewState as? GameOverlayViewModel.ViewState.Ready)?.config?.share?.let { shareConfig ->
            ({
                // If router.share throws, model.onShare is never reached, so the model only hears
                // of shares whose router call returned.
                router.share(context, shareConfig.url, shareConfig.title)
                model.onShare()
            })
        },
        modifier = modifier,
    )
}
