package nl.garnolin.mcdpg.amalia.tracking.di

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import org.koin.core.module.Module
import org.koin.dsl.module

private val dispatcherModule = module {
    // One bus, so every observer the host adds sees every event.
    single { MCDPGTrackingDispatcher() }
}

val trackingModules: List<Module> = listOf(dispatcherModule)
