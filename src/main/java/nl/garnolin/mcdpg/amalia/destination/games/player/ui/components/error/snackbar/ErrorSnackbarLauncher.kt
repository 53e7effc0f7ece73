/*
 * Turns a nullable error into snackbar visuals through a factory taken from the Koin context, then
 * passes them with the back and retry callbacks to the shared error snackbar launcher.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
internal fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit,
) {
    val koin = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
    val factory = koin.get<ErrorSnackbarVisualsFactory>()
    // A null e gives null visuals, and onConsumed then never fires.
    AmaliaErrorSnackbarLauncher(
        visuals = e?.let { factory.createFrom(it) },
        onBack = onBack,
        onRetry = onRetry,
        onConsumed = { e?.let(onConsumed) }
    )
}
