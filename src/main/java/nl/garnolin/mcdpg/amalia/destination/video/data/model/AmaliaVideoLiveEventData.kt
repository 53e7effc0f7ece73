/*
 * Holds a live event's window and checks it against a given instant, or the current one by
 * default.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.model

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * A live event running from [startDateTime] to [endDateTime], in epoch milliseconds.
 */
data class AmaliaVideoLiveEventData(
    val startDateTime: Long,
    val endDateTime: Long,
) {
    val range: ClosedRange<Instant>
        get() = Instant.fromEpochMilliseconds(startDateTime)..Instant.fromEpochMilliseconds(endDateTime)

    /**
     * Both ends count, so now equal to endDateTime still counts as live.
     */
    fun isLive(now: Instant = Clock.System.now()): Boolean = now in range

    /**
     * This is strictly before the start; at the start instant itself isLive holds instead.
     */
    fun isUpcoming(now: Instant = Clock.System.now()): Boolean = now < range.start
}
