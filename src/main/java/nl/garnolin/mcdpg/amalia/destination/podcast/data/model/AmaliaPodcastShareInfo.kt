package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

/**
 * A page's share link and its title.
 */
data class AmaliaPodcastShareInfo(val url: String, val title: String)
