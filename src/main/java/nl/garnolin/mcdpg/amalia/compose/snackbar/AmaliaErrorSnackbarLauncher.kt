/*
 * Shows a snackbar from the given visuals on the shared host state. It routes a pressed action to
 * the retry or back callback by action type, then reports the visuals as consumed.
 */
package nl.garnolin.mcdpg.amalia.compose.snackbar

import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun AmaliaErrorSnackbarLauncher(
    visuals: AmaliaSnackbarVisuals?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: () -> Unit,
) {
    if (visuals == null) return
    val hostState = LocalAmaliaSnackbarHostState.current
    // The effect restarts only when the host, visuals or onRetry change. A new onBack or
    // onConsumed alone does not restart it.
    LaunchedEffect(hostState, visuals, onRetry) {
        val result = hostState.showSnackbar(
            message = visuals.message,
            actionLabel = visuals.actionLabel,
            duration = visuals.duration,
        )
        if (result == SnackbarResult.ActionPerformed) {
            when (visuals.actionType) {
                AmaliaSnackbarVisuals.ActionType.Retry -> onRetry()
                AmaliaSnackbarVisuals.ActionType.Abort -> onBack()
                else -> Unit
            }
        }
        // Runs after any dismissal, with or without the action. It is skipped if the effect is
        // cancelled while the snackbar is still showing.
        onConsumed()
    }
}
