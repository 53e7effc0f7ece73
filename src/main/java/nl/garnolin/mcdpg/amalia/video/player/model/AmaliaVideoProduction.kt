/*
 * A production's details; the playable reads its title, image, duration and auth level from it.
 */
package nl.garnolin.mcdpg.amalia.video.player.model

import nl.garnolin.mcdpg.amalia.model.Image

/** A video production as the video API describes it. */
data class AmaliaVideoProduction(
    val id: String,
    val title: String,
    val authLevel: AmaliaVideoAuthLevel = AmaliaVideoAuthLevel.FREE,
    val imageUrl: String? = null,
    val durationMs: Long? = null,
    val liveEvent: LiveEvent? = null,
) {
    /**
     * Wraps imageUrl, which may be null.
     */
    val image: Image get() = Image(url = imageUrl)

    /**
     * The start time may be unknown (null).
     */
    data class LiveEvent(val startDateTimestampMs: Long?)
}
