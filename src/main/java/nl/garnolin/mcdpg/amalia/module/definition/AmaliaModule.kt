package nl.garnolin.mcdpg.amalia.module.definition

import android.content.Context
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * A part of the SDK that the host installs through `AmaliaSdk.install`.
 */
interface AmaliaModule {

    /** Installs resources with the given Context. */
    fun install(context: Context)

    /** The module types this module depends on. */
    fun requiredDependencies(): Set<KClass<out AmaliaModule>>

    /** Called once this module has been registered. */
    fun onRegistered()

    /** Called to finish installation of the module. */
    fun onInstallationCompleted() {}

    /** Koin modules that this module contributes. */
    fun provideKoinModules(): List<Module> = emptyList()
}
