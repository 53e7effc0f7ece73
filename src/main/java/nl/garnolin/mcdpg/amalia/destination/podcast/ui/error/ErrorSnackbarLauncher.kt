package nl.garnolin.mcdpg.amalia.destination.podcast.ui.error

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Wrapper for [AmaliaErrorSnackbarLauncher] which adds a factory to create the required snackbar visuals.
 *
 * @param error the error to show it for. This can be null, in which case no snackbar is displayed.
 * @param onBack action for the back button in the snackbar.
 * @param onRetry action for the retry button in the snackbar.
 * @param onConsumed to indicate to the view model that the error has been handled.
 */
@Composable
public fun ErrorSnackbarLauncher(
    error: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit
) {
    // The factory is looked up from the Amalia Koin context each time this function recomposes.
    val snackbarVisualsFactory: SnackbarVisualsFactory =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
    // A null error yields null visuals, so no snackbar shows, and dismissal reports back only an
    // error that was present.
    AmaliaErrorSnackbarLauncher(
        visuals = error?.let { snackbarVisualsFactory.createFrom(it) },
        onBack = onBack,
        onRetry = onRetry,
        onConsumed = {
            error?.let { onConsumed(it) }
        }
    )
}
