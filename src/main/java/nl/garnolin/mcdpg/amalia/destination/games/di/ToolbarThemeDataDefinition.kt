/*
 * Builds a ToolbarThemeData.Factory for Koin. It resolves FontFamilyFactory and ColorFactory from
 * the scope and passes them to the constructor.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ToolbarThemeDataDefinition : Function2<Scope, ParametersHolder, ToolbarThemeData.Factory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ToolbarThemeData.Factory {
        val fontFamilyFactory = scope.get<FontFamilyFactory>()
        val colorFactory = scope.get<ColorFactory>()
        // Font first, then color, matching this Factory's constructor. Distinct parameter types
        // mean a swapped order fails to compile.
        return ToolbarThemeData.Factory(fontFamilyFactory, colorFactory)
    }
}
