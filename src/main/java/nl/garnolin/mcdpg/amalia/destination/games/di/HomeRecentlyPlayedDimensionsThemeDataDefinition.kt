/*
 * Builds a HomeRecentlyPlayedDimensionsThemeData.Factory for Koin. Unlike the color and font based
 * definitions here, it depends only on a HomePageScreenSizeDimensionProvider resolved from the
 * scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class HomeRecentlyPlayedDimensionsThemeDataDefinition : Function2<Scope, ParametersHolder, HomeRecentlyPlayedDimensionsThemeData.Factory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HomeRecentlyPlayedDimensionsThemeData.Factory {
        // The provider type is the home page specific one from the page theme package, not the
        // general ScreenSizeDimensionProvider used by the spotlight definition.
        val provider = scope.get<HomePageScreenSizeDimensionProvider>()

        return HomeRecentlyPlayedDimensionsThemeData.Factory(provider)
    }
}
