/*
 * Builds a CoachMarkThemeData.Factory for Koin from the FontFamilyFactory and ColorFactory found
 * in the resolving scope. Both dependencies are looked up on every call to invoke.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CoachMarkThemeDataDefinition : Function2<Scope, ParametersHolder, CoachMarkThemeData.Factory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CoachMarkThemeData.Factory {
        val fontFamilyFactory = scope.get<FontFamilyFactory>()
        val colorFactory = scope.get<ColorFactory>()

        // Arguments go in the order the Factory constructor declares them. The two are different
        // types, so swapping them fails to compile instead of silently mixing them up.
        return CoachMarkThemeData.Factory(fontFamilyFactory, colorFactory)
    }
}
