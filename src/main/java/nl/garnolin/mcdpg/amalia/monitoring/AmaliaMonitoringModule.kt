/*
 * Plugs the monitoring Koin definitions into the SDK's module system, with settings the host can
 * adjust in a builder lambda. It needs no other module and does nothing at install or
 * registration.
 */
package nl.garnolin.mcdpg.amalia.monitoring

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.monitoring.di.monitoringModules
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import org.koin.core.module.Module

/**
 * Installs the SDK's [nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor].
 */
class AmaliaMonitoringModule(settingsBuilder: AmaliaMonitoringSettings.Builder.() -> Unit = {}) :
    AmaliaModule<AmaliaMonitoringSettings>(AmaliaMonitoringSettings.Builder().apply(settingsBuilder).build()) {

    override fun install(context: Context) = Unit

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    override fun onRegistered() = Unit

    // Supplies the stub Monitor and the Crashlytics wrapper to Koin.
    override fun provideKoinModules(): List<Module> = monitoringModules
}
