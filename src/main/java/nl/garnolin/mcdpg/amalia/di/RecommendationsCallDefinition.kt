/*
 * Registers a Koin factory for RecommendationsCall that takes a caller-supplied StateMachine plus
 * container-resolved dependencies.
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.RecommendationsCall
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import org.koin.core.module.Module

internal fun Module.recommendationsCallDefinition() {
    // The StateMachine is not in the container; callers must pass it with parametersOf, and each
    // lookup yields a new instance.
    factory { (machine: StateMachine) ->
        RecommendationsCall(
            machine,
            get(),
            get(AmaliaKoinQualifiers.mainDispatcher),
            get(AmaliaKoinQualifiers.ioDispatcher),
        )
    }
}
