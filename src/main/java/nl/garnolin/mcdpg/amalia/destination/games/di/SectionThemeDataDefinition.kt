/*
 * Builds a SectionThemeData.Factory for Koin. It looks up ColorFactory and FontFamilyFactory in
 * the resolving scope on each invocation.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SectionThemeDataDefinition : Function2<Scope, ParametersHolder, SectionThemeData.Factory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SectionThemeData.Factory {
        val colorFactory = scope.get<ColorFactory>()
        val fontFamilyFactory = scope.get<FontFamilyFactory>()
        // Color first, then font, matching this Factory's constructor. Since the two are distinct
        // types, a reorder would be caught at compile time.
        return SectionThemeData.Factory(colorFactory, fontFamilyFactory)
    }
}
