/*
 * Holds preview fixtures: a carousel of three identical square tiles and a podcast carousel of
 * three shows. The annotation marks a widget preview.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPeldeRioData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPodcastCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoSquareData

/** Widgets their previews show. */
internal val fakePeldeRio = AmaliaPeldeRioData(items = List(3) { previewVideoSquareData })

/**
 * Groups preview data for the destination's widgets.
 */
internal object MockVideoDestinationData {
    // List(3) passes the index, so the shows get ids "0" to "2", and each one links to the podcast
    // show with its own id.
    val podcastCarousel = AmaliaPodcastCarouselData(
        title = "Podcasts",
        tiles = List(3) { AmaliaPodcastShowData(it.toString(), "Podcast", "Show", "", AmaliaVideoNavLink.PodcastShow(it.toString())) },
    )
}

/** Previews a widget of the destination. */
@androidx.compose.ui.tooling.preview.Preview
internal annotation class PreviewVideoDestination
