/*
 * Creates an ImageLogPostDtoConverter directly, without any scope lookups. Each invocation yields
 * a fresh object, and Koin's registration decides reuse.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageLogPostDtoConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ImageLogPostDtoConverterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ImageLogPostDtoConverter {
        return ImageLogPostDtoConverter()
    }
}
