/*
 * Supplies the snackbar content for a missing podcast detail, with a go-back action and a
 * not-found message. Both texts are resolved once through the given string provider at
 * construction, so they stay fixed for the life of the instance.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.error

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

/**
 * [AmaliaSnackbarVisuals] for the detail not found error.
 */
internal class NotFoundSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
    override val withDismissAction: Boolean = false
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Abort
    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.GoBack)
    override val message: String = stringProvider.getString(StringKey.Destination.Podcast.Common.Error.DetailNotFound)
    /**
     * Indefinite keeps the snackbar shown until it is dismissed or its action is taken, as defined
     * by Material3 SnackbarDuration.
     */
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
}
