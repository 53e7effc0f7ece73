/*
 * Builds a RecentlyPlayedOptionItemConverter that is handed the ImageConverter resolved from the
 * scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionItemConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RecentlyPlayedOptionItemConverterFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The scope lookup uses no qualifier, so it returns the default ImageConverter definition, the
     * same one NewsItemsConverterFactory receives. If no such definition is reachable from this
     * scope, Koin throws before the converter is created.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): RecentlyPlayedOptionItemConverter {
        return RecentlyPlayedOptionItemConverter(
            scope.get(ImageConverter::class, null, null)
        )
    }
}
