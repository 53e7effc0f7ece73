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
        // Arguments are positional, so their order must match the AmaliaGamesDestinationRepository
        // constructor. The API argument is the nested GamesDestinationBffApi.Destination type, not
        // the Publication type that the publication repository factory requests. One memory cache
        // and six converters make up the other seven dependencies.
        return AmaliaGamesDestinationRepository(
            scope.b(GamesDestinationBffApi.Destination::class, null, null),
            scope.b(RecentlyPlayedOptionItemMemoryCache::class, null, null),
            scope.b(RecentlyPlayedOptionsConverter::class, null, null),
            scope.b(GameFeaturedConverter::class, null, null),
            scope.b(GameShortBundlesConverter::class, null, null),
            scope.b(GameBundleConverter::class, null, null),
            scope.b(GamePlaylistsConverter::class, null, null),
            scope.b(GameDetailsConverter::class, null, null)
        )
    }
}
