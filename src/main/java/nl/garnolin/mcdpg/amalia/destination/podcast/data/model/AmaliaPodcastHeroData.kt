package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

/**
 * The hero of an episode page: its title, images, description, the play button's text and the id of
 * the series it belongs to.
 */
data class AmaliaPodcastHeroData(
    val title: String,
    val imageUrl: String,
    val backgroundImageUrl: String,
    val description: String?,
    val descriptionHtml: String?,
    val callToActionText: String?,
    val seriesId: String? = null,
)
