package nl.garnolin.mcdpg.amalia.video.player.model

/** A video production as the video API describes it. */
data class AmaliaVideoProduction(
    val id: String,
    val title: String,
    val authLevel: AmaliaVideoAuthLevel = AmaliaVideoAuthLevel.FREE,
    val imageUrl: String? = null,
    val durationMs: Long? = null,
    val liveEvent: LiveEvent? = null,
) {
    data class LiveEvent(val startDateTimestampMs: Long?)
}
