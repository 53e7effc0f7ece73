/*
 * Maps a load error to the snackbar to show. A not-found detail page gets its own visuals, and
 * anything else gets the retry visuals, whose texts come from the string provider.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.error

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageNotFoundException

/**
 * A series the server doesn't know gets the go-back snackbar; every other error offers a retry.
 */
internal class SnackbarVisualsFactory(private val stringProvider: StringProvider) {
    /**
     * The check is by type, so subclasses of the not-found exception also get the not-found
     * visuals.
     */
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals = when (e) {
        is AmaliaPodcastDestinationDetailPageNotFoundException -> NotFoundSnackbarVisuals(stringProvider)
        else -> RetrySnackbarVisuals(stringProvider)
    }

    /**
     * The strings are read once, when the instance is built; createFrom builds a new instance for
     * each error.
     */
    private class RetrySnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
        override val withDismissAction: Boolean = false
        override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Retry
        override val actionLabel: String = stringProvider.getString(StringKey.ErrorAction.TRY_AGAIN)
        /**
         * With no dismiss action and an indefinite duration, the snackbar stays until its retry
         * action is taken or code dismisses it.
         */
        override val duration: SnackbarDuration = SnackbarDuration.Indefinite
        override val message: String = stringProvider.getString(StringKey.Error.DEFAULT)
    }
}
