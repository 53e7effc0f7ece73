/*
 * Snackbar visuals for a podcast detail that could not be found: an abort-type go-back action, no
 * dismiss button and indefinite duration. Both texts are read once from the string provider when
 * the instance is built.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.error

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.compose.snackbar.AmaliaSnackbarVisuals

internal class NotFoundSnackbarVisuals(
    stringProvider: StringProvider,
) : AmaliaSnackbarVisuals {

    /**
     * A getter, so every read returns false instead of reading a stored field.
     */
    override val withDismissAction: Boolean get() = false

    override val actionType = AmaliaSnackbarVisuals.ActionType.Abort

    override val actionLabel = stringProvider.getString(StringKey.ErrorAction.GO_BACK)

    override val message = stringProvider.getString(StringKey.Error.PODCAST_DETAIL_NOT_FOUND)

    /**
     * With Indefinite duration the snackbar stays on screen until it is dismissed or its action is
     * taken.
     */
    override val duration = SnackbarDuration.Indefinite
}
