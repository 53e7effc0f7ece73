package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home

/**
 * One series of the home page's hero block.
 */
data class AmaliaPodcastDestinationHeroSeries(
    val id: String,
    val name: String,
    val description: String,
    val podcastImageUrl: String,
    val backgroundImageUrl: String,
    val callToActionText: String?,
)
