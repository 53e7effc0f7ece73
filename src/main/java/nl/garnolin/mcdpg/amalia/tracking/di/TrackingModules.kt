package nl.garnolin.mcdpg.amalia.tracking.di

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import org.koin.core.module.Module
import org.koin.dsl.module

private val dispatcherModule = module {
    // One bus, so every observer the host adds sees every event.
    single { MCDPGTrackingDispatcher() }
    factory { AmaliaInteractionTrackingEventBuilderFactory() }
}

val trackingModules: List<Module> = listOf(dispatcherModule)
