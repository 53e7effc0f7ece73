/*
 * Turns an optional error into snackbar visuals and hands them to the shared error snackbar
 * launcher, passing the back, retry and consumed callbacks through.
 */
package nl.garnolin.mcdpg.amalia.destination.games.error

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.compose.snackbar.AmaliaSnackbarVisualsFactory as SnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
internal fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit,
) {
    // The factory is looked up from the library's own Koin context on each recomposition, not from
    // a global Koin.
    val factory = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<SnackbarVisualsFactory>()
    // A null error gives null visuals.
    val snackbarVisuals = e?.let(factory::createFrom)
    AmaliaErrorSnackbarLauncher(
        visuals = snackbarVisuals,
        onBack = onBack,
        onRetry = onRetry,
        onConsumed = { e?.let(onConsumed) },
    )
}
