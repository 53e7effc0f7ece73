/*
 * Builds a TabsThemeData.Factory for Koin from the FontFamilyFactory and ColorFactory found in the
 * resolving scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TabsThemeDataDefinition : Function2<Scope, ParametersHolder, TabsThemeData.Factory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TabsThemeData.Factory {
        val fontFamilyFactory = scope.get<FontFamilyFactory>()
        val colorFactory = scope.get<ColorFactory>()
        // Font first, then color, matching this Factory's constructor, the reverse of the dialog
        // and section definitions.
        return TabsThemeData.Factory(fontFamilyFactory, colorFactory)
    }
}
