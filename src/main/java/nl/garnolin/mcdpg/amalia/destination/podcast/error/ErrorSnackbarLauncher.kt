/*
 * Shows an error snackbar for an optional throwable. It fetches a SnackbarVisualsFactory from the
 * Koin container, turns the error into visuals, and passes the back, retry and consumed callbacks
 * on to AmaliaErrorSnackbarLauncher.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.error

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext

@Composable
fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (e: Throwable) -> Unit,
) {
    val snackbarVisualsFactory: SnackbarVisualsFactory = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get()

    AmaliaErrorSnackbarLauncher(
        visuals = e?.let { snackbarVisualsFactory.createFrom(it) },
        onBack = onBack,
        onRetry = onRetry,
        onConsumed = { e?.let { onConsumed(it) } },
    )
}
