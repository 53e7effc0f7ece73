/*
 * Maps a throwable to snackbar visuals. A DetailNotFoundException gets the dedicated not-found
 * visuals built from the string provider. Every other error is handed to the shared
 * AmaliaSnackbarVisualsFactory.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.error

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailNotFoundException

internal class SnackbarVisualsFactory(
    private val visualsFactory: AmaliaSnackbarVisualsFactory,
    private val stringProvider: StringProvider,
) {
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals {
        // The is check also matches subclasses of DetailNotFoundException, so they get the
        // not-found visuals too.
        return when (e) {
            is DetailNotFoundException -> NotFoundSnackbarVisuals(stringProvider)
            else -> visualsFactory.createFrom(e)
        }
    }
}
