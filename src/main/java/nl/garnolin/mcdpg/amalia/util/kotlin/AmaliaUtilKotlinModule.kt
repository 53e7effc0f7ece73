/*
 * Plugs the utility module into the Amalia module system: it supplies the Koin definitions from
 * utilKotlinModules and the default dependency set, and has no install or registration work, since
 * both hooks are empty.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin

import android.content.Context
import kotlin.reflect.KClass
import moduledependencies.DefaultModuleDependencies
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.kotlin.di.utilKotlinModules
import org.koin.core.module.Module

public object AmaliaUtilKotlinModule : AmaliaModule {

    override fun provideKoinModules(): List<Module> {
        return utilKotlinModules
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return DefaultModuleDependencies.defaultDependencies()
    }

    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }
}
