/*
 * Registers Koin factories for the monitor reducer and state-machine tracking factory, so each
 * lookup builds a new object from a definition given the scope and parameters.
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.core.monitoring.MonitorReducer
import nl.garnolin.mcdpg.amalia.core.monitoring.StateMachineTrackingFactory
import org.koin.core.module.Module

internal object MonitoringModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The Monitor itself comes from AmaliaMonitoringModule.
        module.factory<MonitorReducer> { MonitorReducerDefinition(this, it) }

        module.factory<StateMachineTrackingFactory> { StateMachineTrackingDefinition(this, it) }
    }
}
