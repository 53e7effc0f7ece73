/*
 * Assembles a StateMachineTracking from a monitor reducer, a player tracking reducer, an external
 * tracking reducer and the core settings. Each call builds a new AmaliaPlayerTrackingReducer of
 * the requested type, from the injected dispatcher, scene provider and task factory. The monitor
 * reducer is the single instance given to this factory, so every tracker it creates shares that
 * reducer's ad and content state. The external reducer is looked up in Koin when create runs, so
 * the Koin context must be available by then.
 */
package nl.garnolin.mcdpg.amalia.core.monitoring

import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.external.AmaliaExternalTrackingReducer
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaDelayedLoopableTask
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingReducer
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingReducerType
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider

class StateMachineTrackingFactory(
    private val coreModuleSettings: AmaliaCoreSettings,
    private val monitorReducer: MonitorReducer,
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingSceneProvider: AmaliaPlayerTrackingSceneProvider,
    private val amaliaDelayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory,
) {

    fun create(reducerType: AmaliaPlayerTrackingReducerType): StateMachineTracking {
        val amaliaPlayerTrackingReducer = AmaliaPlayerTrackingReducer(
            type = reducerType,
            dispatcher = dispatcher,
            trackingSceneProvider = trackingSceneProvider,
            amaliaDelayedLoopableTaskFactory = amaliaDelayedLoopableTaskFactory,
        )
        // Resolved on every call instead of through the constructor; whether each tracker gets a
        // new or shared instance depends on how Koin defines it.
        val amaliaExternalTrackingReducer = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
            .get<AmaliaExternalTrackingReducer>()
        return StateMachineTracking(
            monitorReducer = monitorReducer,
            amaliaPlayerReducer = amaliaPlayerTrackingReducer,
            externalTrackingReducer = amaliaExternalTrackingReducer,
            coreModuleSettings = coreModuleSettings
        )
    }
}
