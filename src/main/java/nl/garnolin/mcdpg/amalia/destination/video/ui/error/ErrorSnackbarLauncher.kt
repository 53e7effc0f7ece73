package nl.garnolin.mcdpg.amalia.destination.video.ui.error

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.destination.video.error.SnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Posts the error's snackbar to the host state that VideoDestinationRoot shows
 * (common.compose.snackbar.LocalAmaliaSnackbarHostState), as the podcast destination's launcher does.
 */
@Composable
internal fun ErrorSnackbarLauncher(e: Throwable?, onBack: () -> Unit, onRetry: () -> Unit, onConsumed: (Throwable) -> Unit) {
    val snackbarVisualsFactory = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
        .get<SnackbarVisualsFactory>()
    // A null error yields null visuals, and onConsumed fires only for a non-null error, so callers
    // never receive null.
    AmaliaErrorSnackbarLauncher(
        visuals = e?.let { snackbarVisualsFactory.createFrom(e) }?.let {
            Visuals(it.message, it.actionLabel, it.duration, it.withDismissAction, AmaliaSnackbarVisuals.ActionType.valueOf(it.actionType.name))
        },
        onBack = onBack,
        onRetry = onRetry,
        onConsumed = {
            e?.let { onConsumed(e) }
        }
    )
}

/** The factory's visuals as the shown host state takes them; equal visuals keep the shown snackbar. */
private data class Visuals(
    override val message: String,
    override val actionLabel: String,
    override val duration: SnackbarDuration,
    override val withDismissAction: Boolean,
    override val actionType: AmaliaSnackbarVisuals.ActionType,
) : AmaliaSnackbarVisuals
