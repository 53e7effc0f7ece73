package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import t60.a_2 as ParametersHolder
import w60.a_2 as Scope

/**
 * GamePublicationResultEntityConverter is built with no constructor arguments, so nothing is taken
 * from scope.
 */
class GamePublicationResultEntityConverterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GamePublicationResultEntityConverter {
        return GamePublicationResultEntityConverter()
    }
}
