/*
 * Serializable game record with an id and title; toMap copies both into a new map under their
 * property names.
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
data class Game(
    val id: String,
    val title: String
) : Emittable {
    override fun toMap(): HashMap<String, Any> {
        return hashMapOf(
            "id" to id,
            "title" to title
        )
    }
}
