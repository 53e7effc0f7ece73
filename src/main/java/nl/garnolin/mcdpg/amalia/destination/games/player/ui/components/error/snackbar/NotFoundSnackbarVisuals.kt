/*
 * Describes the snackbar for a game that is not found: a localized message with a go-back action
 * of the abort type, no dismiss button and an indefinite duration, so it stays until the user
 * acts.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

internal class NotFoundSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {

    /**
     * Strings are resolved once, when the instance is built.
     */
    override val message: String = stringProvider.getString(StringKey.Media.Game.Error.NotFound)

    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Abort

    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.GoBack)

    override val withDismissAction: Boolean = false

    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
}
