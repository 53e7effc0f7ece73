package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.lifecycle.Lifecycle
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.lifecycle.OnLifecycleEvent
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel

/**
 * Host component for the game player feature.
 *
 * Launches the game player and handles the [AmaliaGamesDestinationPlayerResult]:
 *
 * * Keep track of whether the player has been started, in order to prevent launching the player twice.
 * * Leverage the Lifecycle changes to signal the return to the app.
 * * Provide custom error Dialogs for when the game publication has gone.
 *
 * @param data [GamePlayerHostData] containing the data used to launch the player.
 * @param onResume [Function0] used to signal that the activity has returned to [Lifecycle.State.RESUMED].
 * @param contract [AmaliaGamesDestinationPlayerResultContract] used to instantiate the [rememberLauncherForActivityResult].
 * @param model [GamePlayerHostViewModel] preserving state across configuration changes.
 */
@Composable
fun GamePlayerHost(
    data: GamePlayerHostData?,
    onResume: () -> Unit,
    contract: AmaliaGamesDestinationPlayerResultContract = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances").get(),
    model: GamePlayerHostViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get())
) {
    // Results go to the view model so a returned error outlives a configuration change of this
    // screen.
    val playerLauncher = rememberLauncherForActivityResult(
        contract = contract,
        onResult = { result -> model.onResultReceived(result = result) }
    )

    // Saveable so the guard survives recreation; otherwise the effect below would launch the
    // player a second time for the same data.
    val isActivityStarted = rememberSaveable { mutableStateOf(false) }
    // Coming back from the player resumes this screen, which clears the guard so the next data can
    // launch it again.
    OnLifecycleEvent(event = Lifecycle.Event.ON_RESUME) {
        onResume.invoke()
        isActivityStarted.value = false
    }

    // Keyed on data: only a new value restarts the effect, and null launches nothing.
    LaunchedEffect(key1 = data) {
        data?.let {
            navigateToGamePlayer(
                launcher = playerLauncher,
                isActivityStarted = isActivityStarted,
                id = data.publicationId,
                params = data.startParams
            )
        }
    }

    // Only GamePublicationGone gets a dialog; any other error stays in state with nothing shown.
    when (val error = model.viewState.error) {
        is AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone -> ActionDialog(
            title = error.title,
            message = error.message,
            ctaText = error.cta,
            onDismiss = { model.onErrorConsumed(error) },
            onCtaClick = { model.onErrorConsumed(error) },
            modifier = Modifier.testTag("GamePublicationGoneDialog")
        )
        else -> Unit
    }
}

private fun navigateToGamePlayer(
    launcher: ManagedActivityResultLauncher<AmaliaGamesDestinationPlayerConfig, AmaliaGamesDestinationPlayerResult>,
    isActivityStarted: MutableState<Boolean>,
    id: String?,
    params: Map<String, String>?
) {
    // Already launched and not resumed since, so skip.
    if (isActivityStarted.value) return
    val config = AmaliaGamesDestinationPlayerConfig(
        id = id,
        startParams = params
    )
    launcher.launch(input = config)
    // Set only after launch returns, so a launch that throws leaves the guard clear.
    isActivityStarted.value = true
}
