/*
 * Exposes the core module registered with the SDK registry, and its settings, through Koin
 * factories.
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import org.koin.core.module.Module

internal object SettingsModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory {
            // The registry is read on every lookup, and the check below throws with the class name
            // if no core module is registered.
            val instance = AmaliaSdkRegistry.getInstance().moduleRegistry[AmaliaCoreModule::class]
            checkNotNull(instance) { "No module registered for ${AmaliaCoreModule::class}" }
            instance as AmaliaCoreModule
        }
        // Settings go through the binding above, so they fail the same way when no core module is
        // registered.
        module.factory<AmaliaCoreSettings> { get<AmaliaCoreModule>().settings }
    }
}
