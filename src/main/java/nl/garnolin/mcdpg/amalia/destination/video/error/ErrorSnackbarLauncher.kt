/*
 * Turns an optional error into snackbar visuals using a factory fetched from Koin, then shows them
 * with back and retry actions. A null error passes null visuals.
 */
package nl.garnolin.mcdpg.amalia.destination.video.error

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext

@Composable
internal fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit
) {
    val snackbarVisualsFactory: SnackbarVisualsFactory =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
    val snackbarVisuals = when (e) {
        null -> null
        else -> snackbarVisualsFactory.createFrom(e)
    }
    AmaliaErrorSnackbarLauncher(
        visuals = snackbarVisuals,
        onBack = onBack,
        onRetry = onRetry,
        onConsumed = {
            e?.let {
                onConsumed(e)
            }
        }
    )
}
