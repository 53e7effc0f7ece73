/*
 * Builds the ThemeDataProvider for Koin. Instead of a color or font factory, it is given the
 * ThemeDataFactory and the AmaliaDestinationGamesModule, both resolved from the scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ThemeDataProviderDefinition : Function2<Scope, ParametersHolder, ThemeDataProvider> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ThemeDataProvider {
        val themeDataFactory = scope.get<ThemeDataFactory>()
        // The module object must itself be registered in Koin, so it has to be declared before the
        // provider is first requested.
        val amaliaDestinationGamesModule = scope.get<AmaliaDestinationGamesModule>()
        return ThemeDataProvider(themeDataFactory, amaliaDestinationGamesModule)
    }
}
