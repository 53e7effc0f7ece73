/*
 * Registers the util package as an Amalia module. Its settings come from running the caller's
 * lambda on a fresh builder. It needs no other modules, does nothing on install or registration,
 * and supplies getUtilModules to Koin.
 */
package nl.garnolin.mcdpg.amalia.util

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.di.getUtilModules
import org.koin.core.module.Module

class AmaliaUtilModule(
    settingsBuilder: (AmaliaUtilSettings.Builder.() -> Unit)
) : AmaliaModule<AmaliaUtilSettings>(AmaliaUtilSettings.Builder().apply(settingsBuilder).build()) {

    override fun install(context: Context) = Unit

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = setOf()

    override fun onRegistered() { }

    override fun provideKoinModules(): List<Module> = getUtilModules()
}
