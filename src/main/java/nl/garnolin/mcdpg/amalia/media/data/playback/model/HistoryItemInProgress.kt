/*
 * Holds a played item's saved progress and derives from its two millisecond counts the fraction
 * played, the total duration and the time left.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.model

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * A played media item with its saved progress, as the "continue listening" lists show it.
 */
data class HistoryItemInProgress(
    val id: String,
    val title: String?,
    val imageUrl: String,
    val sourceType: String,
    val elapsedTimeInMillis: Long,
    val totalTimeInMillis: Long,
    val isPremium: Boolean,
) {
    /**
     * A total of zero gives 0f instead of dividing by zero; 30_000 elapsed of 120_000 gives 0.25f.
     */
    val progressFraction: Float
        get() = if (totalTimeInMillis == 0L) 0f else elapsedTimeInMillis.toFloat() / totalTimeInMillis

    val totalDurationDuration: Duration get() = totalTimeInMillis.milliseconds

    /**
     * Goes negative if the elapsed time is past the total; 90_000 ms left gives remainingMinutes
     * 1, because inWholeMinutes truncates.
     */
    val remainingDuration: Duration get() = (totalTimeInMillis - elapsedTimeInMillis).milliseconds

    val remainingMinutes: Long get() = remainingDuration.inWholeMinutes
}
