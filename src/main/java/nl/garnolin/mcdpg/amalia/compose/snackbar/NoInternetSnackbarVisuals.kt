/*
 * Describes the no-connection snackbar. It uses the same try-again Retry action, the same
 * indefinite duration and the same lack of a dismiss icon as the generic error, but shows the
 * short network error text.
 */
package nl.garnolin.mcdpg.amalia.compose.snackbar

import androidx.compose.material3.SnackbarDuration

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

class NoInternetSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
    override val withDismissAction: Boolean = false
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Retry
    override val actionLabel: String =
        stringProvider.getString(StringKey.ErrorAction.TRY_AGAIN)
    /**
     * The short network message is the only value that differs from
     * GenericRetryErrorSnackbarVisuals.
     */
    override val message: String = stringProvider.getString(StringKey.Error.NETWORK_SHORT)
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
}
