/*
 * Registers the tracking Koin definitions with the SDK and needs no other module. Its settings
 * come from running the caller's builder block on a fresh builder.
 */
package nl.garnolin.mcdpg.amalia.tracking

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.tracking.di.trackingModules
import org.koin.core.module.Module

/**
 * Installs the tracking event bus ([nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher]).
 */
class AmaliaTrackingModule(settingsBuilder: AmaliaTrackingSettings.Builder.() -> Unit = {}) :
    AmaliaModule<AmaliaTrackingSettings>(AmaliaTrackingSettings.Builder().apply(settingsBuilder).build()) {

    // Nothing is set up at install; all of the work lies in the definitions returned by
    // provideKoinModules.
    override fun install(context: Context) = Unit

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    override fun onRegistered() = Unit

    override fun provideKoinModules(): List<Module> = trackingModules
}
