package nl.garnolin.mcdpg.amalia.media.data.playback.db.entity

/**
 * A media item the user played, keyed by its source's unique identifier.
 */
data class HistoryEntity(
    val key: String,
    val mediaId: String,
    val sourceType: String,
    val title: String?,
    val subtitle: String,
    val poster: String,
    val timestamp: Long,
    val isPremium: Boolean,
)
