/*
 * Keeps fetched publications for as long as the process lives, in a concurrent map keyed by
 * publicationId. get returns null for an id that was never put.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache

import java.util.concurrent.ConcurrentHashMap
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication

/** The publications fetched while the app runs, by id. */
class GamePublicationMemoryCache {
    private val publications = ConcurrentHashMap<String, GamePublication>()

    fun get(id: String): GamePublication? = publications[id]

    fun put(publication: GamePublication) {
        // Putting a publication whose id is already stored replaces the earlier one.
        publications[publication.publicationId] = publication
    }
}
