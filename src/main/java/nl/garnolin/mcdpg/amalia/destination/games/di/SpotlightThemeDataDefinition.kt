/*
 * Builds a SpotlightThemeData.Factory for Koin. It combines three dependencies from the resolving
 * scope: ColorFactory, FontFamilyFactory and the general ScreenSizeDimensionProvider from the
 * compose screensize package.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SpotlightThemeDataDefinition : Function2<Scope, ParametersHolder, SpotlightThemeData.Factory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SpotlightThemeData.Factory {
        val colorFactory = scope.get<ColorFactory>()
        val fontFamilyFactory = scope.get<FontFamilyFactory>()
        // This is the only definition here that needs the general ScreenSizeDimensionProvider, so
        // that provider must be registered before a spotlight factory can be resolved.
        val screenSizeDimensionProvider = scope.get<ScreenSizeDimensionProvider>()

        // Arguments follow the constructor order: color, font, then screen size. A missing
        // dependency above stops construction before this line.
        return SpotlightThemeData.Factory(colorFactory, fontFamilyFactory, screenSizeDimensionProvider)
    }
}
