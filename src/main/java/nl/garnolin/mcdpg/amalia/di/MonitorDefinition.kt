/*
 * Koin definition for Monitor that returns a new AmaliaStubMonitor on each invocation and ignores
 * both the scope and the parameters.
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.monitoring.stub.AmaliaStubMonitor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MonitorDefinition : Function2<Scope, ParametersHolder, Monitor> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Monitor {
        return AmaliaStubMonitor()
    }
}
