/*
 * Builds an AmaliaGamesPublicationProgressRepository from four scope lookups: the publication
 * repository, a progress DAO and two converters. The publication repository is itself resolved
 * here, so its definition must be reachable from this scope. If it is not, Koin fails the lookup
 * before the progress repository exists.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AmaliaGamesPublicationProgressRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AmaliaGamesPublicationProgressRepository {
        // The four lookups are passed by position and must follow the constructor's parameter
        // order.
        return AmaliaGamesPublicationProgressRepository(
            scope.get(AmaliaGamesPublicationRepository::class, null, null),
            scope.get(GamePublicationProgressDao::class, null, null),
            scope.get(GamePublicationProgressConverter::class, null, null),
            scope.get(GamePublicationProgressEntityConverter::class, null, null)
        )
    }
}
