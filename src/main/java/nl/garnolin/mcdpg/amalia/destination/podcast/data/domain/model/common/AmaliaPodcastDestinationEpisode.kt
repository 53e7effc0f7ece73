package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common

import java.time.LocalDateTime
import kotlin.time.Duration

/**
 * One podcast episode as the destination's pages show it, with the listener's progress and
 * bookmark.
 */
data class AmaliaPodcastDestinationEpisode(
    val id: String,
    val podcastId: String,
    val podcastTitle: String,
    val title: String,
    val description: String?,
    val releaseDatetime: LocalDateTime?,
    val imageUrl: String?,
    val isBookmarked: Boolean,
    val runtime: Duration,
    val currentPosition: Duration,
    val type: AmaliaPodcastEpisodeType,
    val shareUrl: String? = null,
) {
    /** The runtime in milliseconds. */
    val duration: Long get() = runtime.inWholeMilliseconds

    val hasProgress: Boolean get() = currentPosition > Duration.ZERO

    /** Whole minutes left to listen, at least one while progress remains. */
    val remainingMin: Long get() = (runtime - currentPosition).inWholeMinutes.coerceAtLeast(1)

    /** The part listened to, from 0 to 1. */
    val progress: Float get() = if (runtime > Duration.ZERO) (currentPosition / runtime).toFloat().coerceIn(0f, 1f) else 0f
}
