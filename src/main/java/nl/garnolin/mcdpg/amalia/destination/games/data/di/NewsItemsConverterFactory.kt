/*
 * Builds a NewsItemsConverter that receives an ImageConverter from the scope.
 * RecentlyPlayedOptionItemConverterFactory requests the same type, so the two converters share one
 * ImageConverter only if it is registered as a single instance.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.NewsItemsConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsItemsConverterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NewsItemsConverter {
        return NewsItemsConverter(
            scope.get(ImageConverter::class, null, null)
        )
    }
}
