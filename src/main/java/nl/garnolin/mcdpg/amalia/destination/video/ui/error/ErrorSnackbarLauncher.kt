package nl.garnolin.mcdpg.amalia.destination.video.ui.error

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.video.error.SnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
internal fun ErrorSnackbarLauncher(e: Throwable?, onBack: () -> Unit, onRetry: () -> Unit, onConsumed: (Throwable) -> Unit) {
    val snackbarVisualsFactory = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
        .get<SnackbarVisualsFactory>()
    // A null error yields null visuals, and onConsumed fires only for a non-null error, so callers
    // never receive null.
    AmaliaErrorSnackbarLauncher(
        visuals = e?.let { snackbarVisualsFactory.createFrom(e) },
        onBack = onBack,
        onRetry = onRetry,
        onConsumed = {
            e?.let { onConsumed(e) }
        }
    )
}
