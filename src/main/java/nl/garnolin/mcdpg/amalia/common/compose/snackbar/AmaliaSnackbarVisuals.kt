/*
 * Narrows Compose's SnackbarVisuals so that actionLabel can never be null. Each snackbar also
 * carries an ActionType, which the launcher maps to retry, back, or no action.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

internal interface AmaliaSnackbarVisuals : SnackbarVisuals {

    override val message: String

    override val actionLabel: String

    override val duration: SnackbarDuration

    override val withDismissAction: Boolean

    val actionType: ActionType

    enum class ActionType {
        Retry,
        Abort,
        Confirm,
    }
}
