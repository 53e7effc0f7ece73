package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * A carousel of podcast shows.
 */
data class AmaliaPodcastCarouselData(
    val title: String? = null,
    val tiles: List<AmaliaPodcastShowData>,
) : AmaliaVideoComponent
