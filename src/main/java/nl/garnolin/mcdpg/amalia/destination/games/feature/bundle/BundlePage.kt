/*
 * Shows one bundle's page. A view model is resolved from the scoped Koin container for the given
 * bundleId, and its view state feeds both an error snackbar and BundlePageContent. Game clicks go
 * to the caller first and are then tracked, and a page-view event is sent through TrackPage.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun BundlePage(
    bundleId: String,
    onGameClick: (GameClickEvent) -> Unit,
    onBack: () -> Unit,
    model: BundleViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) { parametersOf(bundleId) },
    module: AmaliaDestinationGamesModule = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
) {
    val context = LocalContext.current

    // An error in the view state opens a snackbar whose retry calls refresh, and onConsumed
    // reports back once the error has been handled.
    ErrorSnackbarLauncher(
        e = model.viewState.error,
        onBack = onBack,
        onRetry = model::refresh,
        onConsumed = model::onErrorConsumed,
    )

    val bundleState = model.viewState.bundleState
    val onGameClickWithTrack: (GameClickEvent) -> Unit = { event ->
        onGameClick(event)
        model.trackGameClick(event.gameId)
    }

    BundlePageContent(
        viewState = bundleState,
        onGameClick = onGameClickWithTrack,
        onBack = onBack,
        // Feedback action is only offered when a feedback launcher is configured
        onFeedbackClick = module.feedbackLauncher?.let { { it.launchFeedback(context) } },
    )

    TrackPage {
        model.trackBundlePage()
    }
}
