/*
 * Serves a game publication by its id. It looks in the in-memory cache first and only goes to the
 * back end when the cache has no entry for the id. A successful fetch is converted and put into
 * the cache before it is returned, so later calls for the same id are served from memory.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** The game publications, fetched from the back end once and then kept in memory. */
class AmaliaGamesPublicationRepository internal constructor(
    private val api: GamesDestinationBffApi.Publication,
    private val cache: GamePublicationMemoryCache,
    private val converter: GamePublicationConverter,
    private val exceptionConverter: GamePublicationExceptionConverter,
) {
    suspend fun getPublication(id: String): AmaliaResult<GamePublication> {
        // A cache hit returns at once, with no network call.
        cache.get(id)?.let { return AmaliaResult.Success(it) }
        // Failures are not cached, so the next call for this id tries the back end again. The
        // exception converter gets the id so the failure can name the publication.
        return when (val result = api.getPublication(id)) {
            is AmaliaResult.Success -> AmaliaResult.Success(converter.from(result.value).also(cache::put))
            is AmaliaResult.Failure -> AmaliaResult.Failure(exceptionConverter.from(id, result.e))
        }
    }
}
