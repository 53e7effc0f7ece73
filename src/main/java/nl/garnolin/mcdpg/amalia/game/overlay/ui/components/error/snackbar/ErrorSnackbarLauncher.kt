/*
 * Turns a possibly null error into visuals for the shared error snackbar, using an
 * ErrorSnackbarVisualsFactory taken from the root Koin scope, and passes the back, retry and
 * consume callbacks through.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
@Composable
fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit
) {

    val visualsFactory: ErrorSnackbarVisualsFactory =
        AmaliaKoinContext
            .getInstance()
            .requireKoin("Inject koin instances")
            .scopeRegistry
            .rootScope
            .get()

    // With no error, the visuals are null and the consume callback does nothing, so onConsumed
    // only ever receives a non-null Throwable.
    AmaliaErrorSnackbarLauncher(
        visuals = e?.let(visualsFactory::createFrom),
        onBack = onBack,
        onRetry = onRetry,
        onConsumed = { e?.let(onConsumed) }
    )
}
