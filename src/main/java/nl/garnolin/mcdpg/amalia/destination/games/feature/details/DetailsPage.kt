/*
 * Builds the game details screen from a view model obtained through Koin and a module taken from
 * the shared Koin context. Each part of the view state feeds its own composable: the error
 * snackbar, the page content, the feedback request dialog and the push-subscribed dialog. User
 * actions from these composables flow back into view model methods. Tracking of the page view is
 * wrapped in TrackPage.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback.FeedbackRequestDialog
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.push.PushSubscribedDialog
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun DetailsPage(
    gameId: String,
    variant: NavigationDestination.Details.Variant,
    onBack: () -> Unit,
    onPublicationClick: (String) -> Unit,
    viewModel: DetailsViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) { parametersOf(gameId, variant) },
    module: AmaliaDestinationGamesModule = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()
) {
    val context = LocalContext.current

    ErrorSnackbarLauncher(
        viewModel.viewState.error,
        onBack = onBack,
        onRetry = viewModel::refresh,
        onConsumed = viewModel::onErrorConsumed,
    )

    DetailsPageContent(
        viewState = viewModel.viewState.details,
        onSubscribePush = viewModel::subscribePush,
        onUnsubscribePush = viewModel::unsubscribePush,
        onBack = onBack,
        onPublicationClick = { id ->
            onPublicationClick(id)
            viewModel.trackPublicationClick(id)
        },
        onFeedbackClick = module.feedbackLauncher?.let { launcher -> { launcher.launchFeedback(context) } },
    )

    FeedbackRequestDialog(
        showDialog = viewModel.viewState.isFeedbackRequestVisible,
        onCtaClick = {
            module.feedbackLauncher?.launchFeedback(context)
            viewModel.onFeedbackRequestSeen()
        },
        onDismiss = viewModel::onFeedbackRequestSeen
    )

    PushSubscribedDialog(
        showDialog = viewModel.viewState.isPushSubscribedDialogVisible,
        onClose = viewModel::onPushSubscribedDialogSeen,
    )

    TrackPage {
        viewModel.trackGameDetail(gameId)
    }
}
