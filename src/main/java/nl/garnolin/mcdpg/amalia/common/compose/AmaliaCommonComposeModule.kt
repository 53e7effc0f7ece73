/*
 * Exposes the shared commonComposeModules list to Koin through the AmaliaModule contract;
 * registration and install do nothing, and its required dependencies come from
 * ComposeModuleDependencies.
 */
package nl.garnolin.mcdpg.amalia.common.compose

import android.content.Context
import dependencies.ComposeModuleDependencies
import nl.garnolin.mcdpg.amalia.common.compose.di.commonComposeModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Amalia module that provides all required Koin modules for Compose-based implementations.
 */
object AmaliaCommonComposeModule : AmaliaModule {
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = ComposeModuleDependencies.required()

    override fun onRegistered() {}

    override fun install(context: Context) {}

    /**
     * Hands back the same shared module list on every call.
     */
    override fun provideKoinModules(): List<Module> = commonComposeModules
}
