/*
 * Builds a DynamicBundleConverter around a GameListItemConverter taken from the scope. It is the
 * innermost link of a chain: DynamicTouchPointConverter wraps this converter, and
 * DynamicTouchPointsConverter wraps that one.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DynamicBundleConverterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DynamicBundleConverter {
        return DynamicBundleConverter(
            scope.get(GameListItemConverter::class, null, null)
        )
    }
}
