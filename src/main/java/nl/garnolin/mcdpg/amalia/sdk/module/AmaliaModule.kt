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
) : nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule {
    /**
     * Installs resources with the given Context. Registering with AmaliaModuleRegistry calls
     * onRegistered, not this.
     */
    abstract override fun install(context: Context)

    /**
     * The module types this module depends on.
     */
    abstract override fun requiredDependencies(): Set<KClass<out nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule>>

    /**
     * Called by [AmaliaModuleRegistry] once this module has been registered.
     */
    abstract override fun onRegistered()

    /**
     * Called to finish installation of the module.
     */
    override fun onInstallationCompleted() {
    }

    /**
     * Koin modules that this module contributes.
     */
    override fun provideKoinModules(): List<Module> =
        emptyList()
}
