/*
 * Builds an AmaliaGamesPublicationRepository from the Publication API, a publication memory cache,
 * a publication converter and an exception converter, each resolved from the scope by class alone.
 * The progress and result repository factories both request this repository, so how it is
 * registered decides whether they share one instance.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AmaliaGamesPublicationRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AmaliaGamesPublicationRepository {
        // These are positional arguments, so keep this order in step with the constructor.
        return AmaliaGamesPublicationRepository(
            scope.get(GamesDestinationBffApi.Publication::class, null, null),
            scope.get(GamePublicationMemoryCache::class, null, null),
            scope.get(GamePublicationConverter::class, null, null),
            scope.get(GamePublicationExceptionConverter::class, null, null)
        )
    }
}
