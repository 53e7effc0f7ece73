package nl.garnolin.mcdpg.amalia.monitoring.di

import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.monitoring.stub.AmaliaStubMonitor
import org.koin.core.module.Module
import org.koin.dsl.module

private val monitorModule = module {
    single<Monitor> { AmaliaStubMonitor() }
}

val monitoringModules: List<Module> = listOf(monitorModule)
