package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

/**
 * The hero of an episode page: its title, images, description and the play button's text.
 */
data class AmaliaPodcastHeroData(
    val title: String,
    val imageUrl: String,
    val backgroundImageUrl: String,
    val description: String?,
    val descriptionHtml: String?,
    val callToActionText: String?,
)
