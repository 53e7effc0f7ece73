/*
 * Builds a DynamicTouchPointConverter from the DynamicBundleConverter in the scope. Resolving it
 * therefore also resolves that converter and whatever that converter needs in turn, down to the
 * GameListItemConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DynamicTouchPointConverterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DynamicTouchPointConverter {
        return DynamicTouchPointConverter(
            scope.get(DynamicBundleConverter::class, null, null)
        )
    }
}
