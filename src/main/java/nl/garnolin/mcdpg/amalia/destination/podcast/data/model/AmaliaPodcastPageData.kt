package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

/**
 * A page as the server sends it: its featured blocks (such as the hero), share link and metadata.
 */
data class AmaliaPodcastPageData(
    val featured: List<Any>,
    val shareInfo: AmaliaPodcastShareInfo?,
    val metaData: AmaliaPodcastMetaData?,
)
