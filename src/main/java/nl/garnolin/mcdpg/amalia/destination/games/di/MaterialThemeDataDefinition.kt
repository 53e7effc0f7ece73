/*
 * Builds a MaterialThemeData.Factory for Koin. It needs only the ColorFactory from the resolving
 * scope, so it depends on a Context being available through that factory's own definition.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.MaterialThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MaterialThemeDataDefinition : Function2<Scope, ParametersHolder, MaterialThemeData.Factory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MaterialThemeData.Factory {
        val colorFactory = scope.get<ColorFactory>()
        return MaterialThemeData.Factory(colorFactory)
    }
}
