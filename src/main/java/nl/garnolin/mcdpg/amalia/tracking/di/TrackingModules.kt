/*
 * Declares the tracking Koin definitions that AmaliaTrackingModule hands to the SDK.
 */
package nl.garnolin.mcdpg.amalia.tracking.di

import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.tracking.external.AmaliaExternalTrackingReducer
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaDelayedLoopableTask
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider
import org.koin.core.module.Module
import org.koin.dsl.module

private val dispatcherModule = module {
    // One bus, so every observer the host adds sees every event.
    single { MCDPGTrackingDispatcher() }
    factory { AmaliaInteractionTrackingEventBuilderFactory() }
    // single, so every player reducer that asks for it reads the same scene.
    single { AmaliaPlayerTrackingSceneProvider() }
    // factory, so each consumer gets its own reducer with its own production and reported flag,
    // all sharing the one dispatcher.
    factory { AmaliaExternalTrackingReducer(get()) }
    // The task factory gets the I/O and main coroutine dispatchers registered under the SDK's
    // qualifiers, so those must be defined in a loaded module.
    factory { AmaliaDelayedLoopableTask.Factory(get(AmaliaKoinQualifiers.ioDispatcher), get(AmaliaKoinQualifiers.mainDispatcher)) }
}

val trackingModules: List<Module> = listOf(dispatcherModule)
