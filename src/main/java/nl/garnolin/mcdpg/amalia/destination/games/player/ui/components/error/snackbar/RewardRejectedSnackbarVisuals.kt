/*
 * Describes the snackbar shown when a reward is rejected: a localized message with a confirm
 * action plus a dismiss button, shown for the long duration so it can also time out without any
 * user input.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

internal class RewardRejectedSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
    /**
     * Message and label are read from the string provider at construction.
     */
    override val message: String = stringProvider.getString(StringKey.Media.Game.Error.RewardRejected)

    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Confirm

    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.Confirm)

    override val withDismissAction: Boolean = true

    override val duration: SnackbarDuration = SnackbarDuration.Long
}
