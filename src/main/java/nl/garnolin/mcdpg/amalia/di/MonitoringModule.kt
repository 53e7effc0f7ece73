package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.core.monitoring.MonitorReducer
import nl.garnolin.mcdpg.amalia.core.monitoring.StateMachineTrackingFactory
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import org.koin.core.module.Module

/**
 * Every registration here is a factory, so each lookup builds a new instance and nothing is shared
 * between callers.
 */
internal object MonitoringModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory {
            val tree = get<PlayerRegion<PlayerState>>()
            val txnPoolTree = get<PlayerRegion<TxnPoolState>>()

            Monitor(tree, txnPoolTree)
        }
        module.factory {
            MonitorReducer(AmaliaClock)
        }

        module.factory {
            StateMachineTrackingFactory()
        }
    }
}
