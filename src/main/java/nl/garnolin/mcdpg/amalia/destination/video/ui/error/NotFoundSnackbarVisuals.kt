/*
 * Carries a not-found snackbar's message and label; equality covers only these, as the fixed
 * values sit in the body.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.error

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

internal data class NotFoundSnackbarVisuals(
    override val message: String,
    override val actionLabel: String
) : AmaliaSnackbarVisuals {
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Abort
    override var withDismissAction: Boolean = false
        private set
    /**
     * Indefinite keeps the snackbar shown until action or dismissal.
     */
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
}
