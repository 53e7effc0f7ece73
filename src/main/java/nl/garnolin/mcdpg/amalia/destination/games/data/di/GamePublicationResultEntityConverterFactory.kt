/*
 * Creates a GamePublicationResultEntityConverter with no scope lookups. The result repository
 * factory then resolves it, and its registration decides whether the instance is shared.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GamePublicationResultEntityConverterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GamePublicationResultEntityConverter {
        return GamePublicationResultEntityConverter()
    }
}
