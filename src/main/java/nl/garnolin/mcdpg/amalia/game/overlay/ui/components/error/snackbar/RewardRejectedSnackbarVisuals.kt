/*
 * Describes the snackbar for a rejected reward: it has a Confirm action and a dismiss button, and
 * disappears after SnackbarDuration.Long.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

internal class RewardRejectedSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {

    override val actionType: AmaliaSnackbarVisuals.ActionType =
        AmaliaSnackbarVisuals.ActionType.Confirm

    /**
     * The label and message are fixed at construction, because these vals are read from the
     * provider only once.
     */
    override val actionLabel: String =
        stringProvider.getString(StringKey.Common.Label.Confirm)

    override val message: String =
        stringProvider.getString(StringKey.Media.Game.Error.RewardRejected)

    override val withDismissAction: Boolean =
        true

    override val duration: SnackbarDuration =
        SnackbarDuration.Long
}
