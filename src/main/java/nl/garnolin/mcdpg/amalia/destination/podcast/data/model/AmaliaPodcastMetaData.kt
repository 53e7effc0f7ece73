package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

/**
 * A page's tracking metadata: its navigation path and title.
 */
data class AmaliaPodcastMetaData(val pageNavPath: String, val title: String)
