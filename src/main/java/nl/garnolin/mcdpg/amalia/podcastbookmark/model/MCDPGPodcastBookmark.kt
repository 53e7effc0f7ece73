package nl.garnolin.mcdpg.amalia.podcastbookmark.model

/**
 * A saved podcast episode; the episode data is null until it was stored or refreshed.
 */
data class MCDPGPodcastBookmark(
    val mcId: String,
    val addedTimeMillis: Long,
    val title: String?,
    val imageUrl: String?,
    val podcastTitle: String?,
    val audioUrl: String?,
    val publicationTimeStampMs: Long?,
)
