/*
 * Builds a HomeRecentlyPlayedThemeData.Factory as a Koin definition body, taking its dimensions
 * factory from whatever scope Koin passes in.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class RecentlyPlayedThemeFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    /**
     * Parameters are ignored, and each call returns a new factory; resolution fails in Koin if no
     * dimensions factory is defined.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        // Resolves the dimensions factory from the scope without qualifier or parameters.
        return HomeRecentlyPlayedThemeData.Factory(
            scope.get(HomeRecentlyPlayedDimensionsThemeData.Factory::class, null, null),
        )
    }
}
