package nl.garnolin.mcdpg.amalia.podcastbookmark.db.entity

/**
 * A saved episode: its MyChannels id and when it was saved.
 */
data class PodcastBookmarkCoreEntity(
    val mcId: String,
    val addedTimeMillis: Long,
)
