/*
 * Extends Compose's SnackbarVisuals so every Amalia snackbar has a non-null action label and an
 * ActionType that says what the action means.
 */
package nl.garnolin.mcdpg.amalia.compose.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

interface AmaliaSnackbarVisuals : SnackbarVisuals {

    enum class ActionType {
        Retry, Abort, Confirm
    }

    override val withDismissAction: Boolean
    override val actionLabel: String

    val actionType: ActionType

    override val duration: SnackbarDuration
    override val message: String
}
