package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import t60.a_2 as ParametersHolder
import w60.a_2 as Scope

class DynamicBundleConverterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DynamicBundleConverter {
        // Last link of the chain. DynamicBundleConverter wraps the GameListItemConverter that
        // scope.b returns for that class.
        return DynamicBundleConverter(
            scope.b(GameListItemConverter::class, null, null)
        )
    }
}
