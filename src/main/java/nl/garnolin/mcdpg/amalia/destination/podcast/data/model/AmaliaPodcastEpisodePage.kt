package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

/**
 * An episode page with whether the listener bookmarked the episode.
 */
data class AmaliaPodcastEpisodePage(val data: AmaliaPodcastPageData, val isBookmarked: Boolean)
