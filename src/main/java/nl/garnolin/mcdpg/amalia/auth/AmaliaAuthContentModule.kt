/*
 * Registers the auth content feature as an Amalia module that needs AmaliaAuthModule. It builds
 * its settings from a DSL block and adds no Koin definitions and no install or registration work.
 */
package nl.garnolin.mcdpg.amalia.auth

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.auth.di.authContentModules
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import org.koin.core.module.Module

class AmaliaAuthContentModule(
    settingsBuilder: AmaliaAuthContentSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaAuthContentSettings>(AmaliaAuthContentSettings.Builder().apply(settingsBuilder).build()) {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = setOf(
        AmaliaAuthModule::class
    )

    override fun provideKoinModules(): List<Module> = authContentModules

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
