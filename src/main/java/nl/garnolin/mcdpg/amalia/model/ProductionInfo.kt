package nl.garnolin.mcdpg.amalia.model

import java.io.Serializable

/**
 * A MyChannels video production as the embed API gives it.
 */
data class ProductionInfo(
    val id: String = "",
    val title: String? = null,
    val poster: Image? = null,
    val streams: List<String> = emptyList(),
    val isLive: Boolean = false,
) : Serializable, Emittable {
    override fun toMap(): HashMap<String, Any?> = hashMapOf("id" to id, "title" to title, "isLive" to isLive)
}
