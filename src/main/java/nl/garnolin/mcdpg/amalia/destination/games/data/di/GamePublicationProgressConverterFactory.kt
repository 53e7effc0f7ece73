/*
 * Builds a GamePublicationProgressConverter that depends on a GameStatusDataConverter resolved
 * from the scope. The progress repository factory asks the scope for this converter, so it must
 * resolve before that repository can be built.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameStatusDataConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GamePublicationProgressConverterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GamePublicationProgressConverter {
        return GamePublicationProgressConverter(scope.get(GameStatusDataConverter::class, null, null))
    }
}
