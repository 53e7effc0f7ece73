/*
 * Builds a HomeShortBundlesDimensionsThemeData.Factory as a Koin definition body, taking the
 * screen size provider it needs from whatever scope Koin passes in.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class ShortBundlesThemeFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    /**
     * Parameters are ignored, and each call returns a new factory, so any sharing depends on how
     * the definition is registered.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        // Resolves the screen size provider from the scope without qualifier or parameters.
        return HomeShortBundlesDimensionsThemeData.Factory(
            scope.get(HomePageScreenSizeDimensionProvider::class, null, null),
        )
    }
}
