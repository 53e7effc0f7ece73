/*
 * Builds an AmaliaGamesDestinationRepository for Koin by resolving eight collaborators from the
 * given scope: the Destination API, a recently-played memory cache and six converters. Each lookup
 * asks only by class, with no qualifier and no parameters, so it gets the default definition for
 * that type. If any of the eight is not registered in a reachable scope, Koin throws and no
 * repository is made.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AmaliaGamesDestinationRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AmaliaGamesDestinationRepository {
        // The arguments are passed by position, so this order must match the repository
        // constructor. Whether each one is a shared or a new instance is set by how its type is
        // registered, not here.
        return AmaliaGamesDestinationRepository(
            scope.get(GamesDestinationBffApi.Destination::class, null, null),
            scope.get(RecentlyPlayedOptionItemMemoryCache::class, null, null),
            scope.get(RecentlyPlayedOptionsConverter::class, null, null),
            scope.get(GameFeaturedConverter::class, null, null),
            scope.get(GameShortBundlesConverter::class, null, null),
            scope.get(GameBundleConverter::class, null, null),
            scope.get(GamePlaylistsConverter::class, null, null),
            scope.get(GameDetailsConverter::class, null, null)
        )
    }
}
