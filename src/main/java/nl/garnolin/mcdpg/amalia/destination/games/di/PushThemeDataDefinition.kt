/*
 * Builds a PushThemeData.Factory for Koin. It passes in the ColorFactory resolved from the scope
 * and needs no font factory.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PushThemeDataDefinition : Function2<Scope, ParametersHolder, PushThemeData.Factory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PushThemeData.Factory {
        // If ColorFactory cannot be resolved because no Context is registered, the failure
        // surfaces here.
        val colorFactory = scope.get<ColorFactory>()

        return PushThemeData.Factory(colorFactory)
    }
}
