package nl.garnolin.mcdpg.amalia.destination.data.model

import kotlinx.serialization.Serializable

/**
 * A production to play, with its texts, the live event it broadcasts (its start and end, epoch milliseconds)
 * and the next production to play after it.
 */
@Serializable
data class VideoPlayerComponent(
    override val componentName: ComponentName,
    val title: String? = null,
    val description: String? = null,
    val publicationTimestampMs: Long? = null,
    val production: Production? = null,
    val autoplayNext: AutoplayNext? = null,
    val liveEvent: LiveEvent? = null,
) : Component() {
    @Serializable
    data class Production(
        val id: String? = null,
        val shareUrl: String? = null,
        val authLevel: String? = null,
        val show: Show? = null,
    )

    @Serializable
    data class Show(val title: String? = null)

    @Serializable
    data class LiveEvent(val startDateTime: Long, val endDateTime: Long)

    @Serializable
    data class AutoplayNext(val nextUrl: String? = null)
}
