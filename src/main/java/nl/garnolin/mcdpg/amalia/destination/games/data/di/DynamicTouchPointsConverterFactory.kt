/*
 * Builds a DynamicTouchPointsConverter on top of the DynamicTouchPointConverter from the scope,
 * making it the outermost link of the dynamic converter chain. Every link below it is looked up by
 * class with no qualifier.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointsConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DynamicTouchPointsConverterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DynamicTouchPointsConverter {
        return DynamicTouchPointsConverter(
            scope.get(DynamicTouchPointConverter::class, null, null)
        )
    }
}
