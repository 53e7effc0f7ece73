/*
 * Describes the default error snackbar: a generic error message with a try-again Retry action.
 * Both strings are read once from the StringProvider when the object is built.
 */
package nl.garnolin.mcdpg.amalia.compose.snackbar

import androidx.compose.material3.SnackbarDuration

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

class GenericRetryErrorSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
    override val withDismissAction: Boolean = false
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Retry
    override val actionLabel: String =
        stringProvider.getString(StringKey.ErrorAction.TRY_AGAIN)
    /**
     * Indefinite keeps the snackbar visible until its action or a dismiss closes it, and
     * withDismissAction is false, so no close icon is offered.
     */
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
    override val message: String = stringProvider.getString(StringKey.Error.DEFAULT)
}
