/*
 * Registers a Koin factory for OmnyStudioPlaylistCall that takes a caller-supplied StateMachine
 * plus container-resolved dependencies.
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.OmnyStudioPlaylistCall
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import org.koin.core.module.Module

internal fun Module.omnyStudioPlaylistCallDefinition() {
    // The StateMachine is not in the container; callers must pass it, e.g. get {
    // parametersOf(machine) }, and each lookup yields a new instance.
    factory { (machine: StateMachine) ->
        OmnyStudioPlaylistCall(
            machine,
            get(),
            get(AmaliaKoinQualifiers.mainDispatcher),
            get(AmaliaKoinQualifiers.ioDispatcher),
        )
    }
}
