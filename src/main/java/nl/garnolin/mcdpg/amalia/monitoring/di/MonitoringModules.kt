package nl.garnolin.mcdpg.amalia.monitoring.di

import com.google.firebase.crashlytics.FirebaseCrashlytics
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.monitoring.stub.AmaliaStubMonitor
import org.koin.core.module.Module
import org.koin.dsl.module

private val monitorModule = module {
    single<Monitor> { AmaliaStubMonitor() }
    // Firebase may not be set up in the host, then getInstance throws and nothing is reported.
    single { AmaliaCrashlytics { runCatching { FirebaseCrashlytics.getInstance() }.getOrNull() } }
}

val monitoringModules: List<Module> = listOf(monitorModule)
