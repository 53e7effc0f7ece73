package nl.garnolin.mcdpg.amalia.sdk.module

import android.content.Context

import org.koin.core.module.Module

import kotlin.reflect.KClass

/**
 * Base class for Amalia modules, configured through their [settings].
 *
 * [install] is called to install any resources.
 */
abstract class AmaliaModule<PropsType : AmaliaModuleSettings>(
    val settings: PropsType,
) {
    /**
     * Installs resources with the given Context. Registering with AmaliaModuleRegistry calls
     * onRegistered, not this.
     */
    abstract fun install(context: Context)

    /**
     * The module types this module depends on.
     */
    abstract fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>>

    /**
     * Called by [AmaliaModuleRegistry] once this module has been registered.
     */
    abstract fun onRegistered()

    /**
     * Called to finish installation of the module.
     */
    open fun onInstallationCompleted() {
    }

    /**
     * Koin modules that this module contributes.
     */
    open fun provideKoinModules(): List<Module> =
        emptyList()
}
