/*
 * Returns a new GamePublicationProgressEntityConverter on each call because it takes no
 * dependencies. Whether Koin reuses that instance depends on how this factory is registered.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressEntityConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GamePublicationProgressEntityConverterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GamePublicationProgressEntityConverter {
        return GamePublicationProgressEntityConverter()
    }
}
