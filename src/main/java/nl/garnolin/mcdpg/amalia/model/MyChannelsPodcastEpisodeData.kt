/*
 * Holds one podcast episode's fields, each with a default so a partial answer still builds, and
 * can be serialized or emitted as a map.
 */
package nl.garnolin.mcdpg.amalia.model

import java.io.Serializable

/**
 * A MyChannels podcast episode as the podcast API gives it.
 */
data class MyChannelsPodcastEpisodeData(
    val id: String = "",
    val title: String? = null,
    val imageUrl: String? = null,
    val podcastTitle: String? = null,
    val audioUrl: String? = null,
    val publicationTimeStampMs: Long? = null,
    val durationMs: Long = 0,
    val isPremium: Boolean = false,
    val description: String? = null,
) : Serializable, Emittable {
    /**
     * Emits only id, title and audioUrl, and a null title or audioUrl goes in as a null value.
     */
    override fun toMap(): HashMap<String, Any?> = hashMapOf("id" to id, "title" to title, "audioUrl" to audioUrl)
}
