/*
 * Shows one error snackbar per visuals value through the shared host state, then maps a tapped
 * action to retry or back and always reports completion. A null visuals value shows nothing.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun AmaliaErrorSnackbarLauncher(
    visuals: AmaliaSnackbarVisuals?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: () -> Unit,
) {
    if (visuals == null) {
        // nothing to show
        return
    }

    val snackBarHostState = LocalAmaliaSnackbarHostState.current

    // The effect restarts only when the host state, visuals or onRetry change. A new onBack lambda
    // alone does not restart it.
    LaunchedEffect(snackBarHostState, visuals, onRetry) {
        // Suspends until the snackbar is dismissed or its action is tapped.
        val result = snackBarHostState.showSnackbar(
            message = visuals.message,
            actionLabel = visuals.actionLabel,
            duration = visuals.duration,
        )

        if (result == SnackbarResult.ActionPerformed) {
            // Confirm falls into the no-op branch, so tapping it only dismisses the snackbar.
            when (visuals.actionType) {
                AmaliaSnackbarVisuals.ActionType.Retry -> onRetry()
                AmaliaSnackbarVisuals.ActionType.Abort -> onBack()
                else -> { /* no-op */ }
            }
        }

        // Runs whether or not the action was tapped, so the caller can clear visuals. It is
        // skipped if the effect is cancelled first.
        onConsumed()
    }
}
