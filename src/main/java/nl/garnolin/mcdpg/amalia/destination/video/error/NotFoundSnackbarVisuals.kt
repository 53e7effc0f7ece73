/*
 * Snackbar content for a not-found error: a message and an abort action, shown with Indefinite
 * duration and no dismiss button.
 */
package nl.garnolin.mcdpg.amalia.destination.video.error

import androidx.compose.material3.SnackbarDuration

import nl.garnolin.mcdpg.amalia.compose.snackbar.AmaliaSnackbarVisuals

/**
 * The internal constructor keeps creation inside this module.
 */
data class NotFoundSnackbarVisuals internal constructor(
    override val message: String,
    override val actionLabel: String
) : AmaliaSnackbarVisuals {
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Abort
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
    override val withDismissAction: Boolean = false
}
