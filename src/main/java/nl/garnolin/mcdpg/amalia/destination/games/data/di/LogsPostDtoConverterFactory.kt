package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.LogsPostDtoConverter
import t60.a_2 as ParametersHolder
import w60.a_2 as Scope

/**
 * LogsPostDtoConverter is built with no arguments, so nothing comes from scope.
 */
class LogsPostDtoConverterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LogsPostDtoConverter {
        return LogsPostDtoConverter()
    }
}
