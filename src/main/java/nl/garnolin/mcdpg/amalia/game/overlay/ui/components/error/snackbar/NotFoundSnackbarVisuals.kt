/*
 * Describes a blocking snackbar for a game that cannot be found: it has no dismiss button and
 * Indefinite duration, so it stays until the user takes the Abort action.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

internal class NotFoundSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {

    override val actionType: AmaliaSnackbarVisuals.ActionType =
        AmaliaSnackbarVisuals.ActionType.Abort

    /**
     * The label and message are read once, when the object is built, so later changes in the
     * provider are not picked up.
     */
    override val actionLabel: String =
        stringProvider.getString(StringKey.Common.Label.GoBack)

    override val message: String =
        stringProvider.getString(StringKey.Media.Game.Error.NotFound)

    override val withDismissAction: Boolean =
        false

    override val duration: SnackbarDuration =
        SnackbarDuration.Indefinite
}
