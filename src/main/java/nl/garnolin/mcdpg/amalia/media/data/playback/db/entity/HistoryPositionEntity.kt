package nl.garnolin.mcdpg.amalia.media.data.playback.db.entity

/**
 * How far a played item got, under the key of its [HistoryEntity].
 */
data class HistoryPositionEntity(
    val key: String,
    val hasBeenCompleted: Boolean,
    val totalDurationMillis: Long,
    val currentProgressMillis: Long,
)
