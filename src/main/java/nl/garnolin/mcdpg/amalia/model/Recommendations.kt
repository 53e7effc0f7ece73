package nl.garnolin.mcdpg.amalia.model

import java.io.Serializable

/**
 * The productions recommended after a video.
 */
data class Recommendations(val items: List<ProductionInfo> = emptyList()) : Serializable, Emittable {
    override fun toMap(): HashMap<String, Any?> = hashMapOf("items" to items.map { it.toMap() })
}
