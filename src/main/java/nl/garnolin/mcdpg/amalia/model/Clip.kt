/*
 * An Omny clip's fields, which OmnyMediaSource reads for its title, subtitle and artwork.
 */
package nl.garnolin.mcdpg.amalia.model

import java.io.Serializable

/**
 * An Omny Studio clip (podcast episode).
 */
data class Clip(
    val id: String = "",
    val title: String? = null,
    val imageUrl: String? = null,
    val podcastTitle: String? = null,
    val audioUrl: String? = null,
    val durationSeconds: Double? = null,
) : Serializable, Emittable {
    /**
     * Emits only the id, the title and the audio address.
     */
    override fun toMap(): HashMap<String, Any?> = hashMapOf("id" to id, "title" to title, "audioUrl" to audioUrl)
}
