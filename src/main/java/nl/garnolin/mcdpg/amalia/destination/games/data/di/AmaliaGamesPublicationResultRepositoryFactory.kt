/*
 * Builds an AmaliaGamesPublicationResultRepository the same way the progress repository is built,
 * with the result DAO and the result converters in place of the progress ones. It pulls the
 * publication repository from the scope, so that definition must resolve first. A missing
 * definition makes Koin throw here.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AmaliaGamesPublicationResultRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AmaliaGamesPublicationResultRepository {
        // The four lookups are passed by position, so their order follows the constructor's
        // parameter order.
        return AmaliaGamesPublicationResultRepository(
            scope.get(AmaliaGamesPublicationRepository::class, null, null),
            scope.get(GamePublicationResultDao::class, null, null),
            scope.get(GamePublicationResultConverter::class, null, null),
            scope.get(GamePublicationResultEntityConverter::class, null, null)
        )
    }
}
