/*
 * Builds a GameItemThemeData.Factory for Koin from the ColorFactory and FontFamilyFactory that the
 * resolving scope provides. Resolution fails with a Koin error if either is missing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GameItemThemeDataDefinition : Function2<Scope, ParametersHolder, GameItemThemeData.Factory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GameItemThemeData.Factory {
        val colorFactory = scope.get<ColorFactory>()
        val fontFamilyFactory = scope.get<FontFamilyFactory>()
        // Color first, then font, matching this Factory's constructor.
        return GameItemThemeData.Factory(colorFactory, fontFamilyFactory)
    }
}
