package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageLogPostDtoConverter
import t60.a_2 as ParametersHolder
import w60.a_2 as Scope

/**
 * ImageLogPostDtoConverter is built with no arguments, so nothing comes from scope.
 */
class ImageLogPostDtoConverterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ImageLogPostDtoConverter {
        return ImageLogPostDtoConverter()
    }
}
