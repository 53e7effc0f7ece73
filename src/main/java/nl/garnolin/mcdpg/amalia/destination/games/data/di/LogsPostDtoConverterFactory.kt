/*
 * Creates a LogsPostDtoConverter with no dependencies to resolve. A fresh object comes from each
 * invocation, and reuse is governed by how Koin registers it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.LogsPostDtoConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LogsPostDtoConverterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LogsPostDtoConverter {
        return LogsPostDtoConverter()
    }
}
