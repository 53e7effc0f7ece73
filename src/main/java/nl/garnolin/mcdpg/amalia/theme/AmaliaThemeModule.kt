/*
 * Wraps a MCDPGTheme as an Amalia module that contributes the Koin definitions in themeModules;
 * its registration and install hooks do nothing, and its required dependencies are those from
 * ModuleDependencies.defaultSet().
 */
package nl.garnolin.mcdpg.amalia.theme

import android.content.Context
import dependencies.ModuleDependencies
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.theme.di.themeModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * [AmaliaModule] wrapping [themeModules], taking a [MCDPGTheme] as dependency.
 */
public class AmaliaThemeModule(
    public val theme: MCDPGTheme
) : AmaliaModule {

    override fun onRegistered() {
    }

    /**
     * Needs no Android setup, so the context goes unused.
     */
    override fun install(context: Context) {
    }

    override fun provideKoinModules(): List<Module> {
        return themeModules
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return ModuleDependencies.defaultSet()
    }
}
