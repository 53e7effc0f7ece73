/*
 * Builds a CarouselChipsThemeData.Factory for Koin. The class has the shape of a Koin definition,
 * taking the resolving Scope and call parameters, and passes the factory the FontFamilyFactory it
 * gets from that scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CarouselChipsThemeDataDefinition : Function2<Scope, ParametersHolder, CarouselChipsThemeData.Factory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CarouselChipsThemeData.Factory {
        // If no FontFamilyFactory can be resolved from this scope, Koin throws here and no factory
        // is built.
        val fontFamilyFactory = scope.get<FontFamilyFactory>()

        return CarouselChipsThemeData.Factory(fontFamilyFactory)
    }
}
