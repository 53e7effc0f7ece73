package nl.garnolin.mcdpg.amalia.model

import java.io.Serializable

/**
 * A MyChannels video production as the embed API gives it.
 */
data class ProductionInfo(
    val id: String = "",
    val title: String? = null,
    val poster: Image? = null,
    val streams: List<Stream> = emptyList(),
    val isLive: Boolean = false,
    val authLevel: String = "free",
    val options: PlaybackOptions = PlaybackOptions(),
    val durationSeconds: Long = 0,
    val adsEnabled: Boolean = true,
    val channel: Named? = null,
    val show: Named? = null,
) : Serializable, Emittable {

    /** The channel or show a production belongs to. */
    data class Named(val id: String = "", val title: String? = null) : Serializable

    /** One way to play the production: its address and protocol, such as "hls" or "mp4". */
    data class Stream(val url: String = "", val protocol: String? = null) : Serializable

    override fun toMap(): HashMap<String, Any?> = hashMapOf("id" to id, "title" to title, "isLive" to isLive)
}
