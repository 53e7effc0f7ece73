package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameStatusDataConverter
import t60.a_2 as ParametersHolder
import w60.a_2 as Scope

class GamePublicationProgressConverterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GamePublicationProgressConverter {
        // Each invoke constructs a new progress converter around the GameStatusDataConverter that
        // scope.b returns for that class.
        return GamePublicationProgressConverter(scope.b(GameStatusDataConverter::class, null, null))
    }
}
