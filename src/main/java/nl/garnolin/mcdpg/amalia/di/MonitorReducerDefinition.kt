package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.core.monitoring.MonitorReducer
import nl.garnolin.mcdpg.amalia.core.monitoring.MonitorReducerFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves Monitor and the core module settings by type, builds a MonitorReducerFactory from them
 * and returns the result of create(). The factory itself is not kept after that call.
 */
internal object MonitorReducerDefinition : Function2<Scope, ParametersHolder, MonitorReducer> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MonitorReducer {
        return MonitorReducerFactory(monitor = scope.get(), coreModuleSettings = scope.get()).create()
    }
}
