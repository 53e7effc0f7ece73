package nl.garnolin.mcdpg.amalia.podcastbookmark.db.entity

/**
 * The episode data shown for a saved episode, refreshed from the network on load.
 */
data class PodcastBookmarkMetaEntity(
    val mcId: String,
    val title: String?,
    val imageUrl: String?,
    val podcastTitle: String?,
    val audioUrl: String?,
    val publicationTimeStampMs: Long?,
)
