package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.core.monitoring.StateMachineTrackingFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StateMachineTrackingDefinition : Function2<Scope, ParametersHolder, StateMachineTrackingFactory> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): StateMachineTrackingFactory {
        // All five dependencies are resolved by type with no qualifier, including the dispatcher.
        // Each of these types therefore needs one matching unqualified binding, or get throws when
        // this definition runs.
        return StateMachineTrackingFactory(
            coreModuleSettings = scope.get(),
            monitorReducer = scope.get(),
            dispatcher = scope.get(),
            trackingSceneProvider = scope.get(),
            amaliaDelayedLoopableTaskFactory = scope.get()
        )
    }
}
