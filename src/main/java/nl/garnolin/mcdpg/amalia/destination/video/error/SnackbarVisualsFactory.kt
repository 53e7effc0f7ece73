/*
 * Turns a Throwable into snackbar visuals. Not-found errors of the video destination go to a
 * dedicated factory keyed by a NotFoundSnackbarType, and every other error goes to the general
 * Amalia factory. createFrom does the routing, while the private extension maps each not-found
 * subtype to its type.
 */
package nl.garnolin.mcdpg.amalia.destination.video.error

import nl.garnolin.mcdpg.amalia.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.KeywordNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.PageNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.PlaylistNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.ProductionNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.SegmentNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.ShowNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.VideoDestinationDataNotFoundException

internal class SnackbarVisualsFactory(
    private val visualsFactory: AmaliaSnackbarVisualsFactory,
    private val notFoundVisualsFactory: NotFoundSnackbarVisualsFactory
) {

    /**
     * This when has no else branch and must cover every subtype of the exception, so adding a
     * subtype stops compilation until it gets a mapping here.
     */
    private fun VideoDestinationDataNotFoundException.toSnackbarType(): NotFoundSnackbarType {
        return when (this) {
            is ShowNotFoundException -> NotFoundSnackbarType.Show
            is PlaylistNotFoundException -> NotFoundSnackbarType.Playlist
            is ProductionNotFoundException -> NotFoundSnackbarType.Production
            is SegmentNotFoundException, is KeywordNotFoundException -> NotFoundSnackbarType.Tag
            // This branch matches by equality rather than an is check, because
            // PageNotFoundException is used as a single object; it maps to Misc.
            PageNotFoundException -> NotFoundSnackbarType.Misc
        }
    }

    /**
     * The not-found check comes first. Any other Throwable is passed unchanged to
     * visualsFactory.createFrom.
     */
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals {
        return when (e) {
            is VideoDestinationDataNotFoundException ->
                notFoundVisualsFactory.create(e.toSnackbarType())

            else -> visualsFactory.createFrom(e)
        }
    }
}
