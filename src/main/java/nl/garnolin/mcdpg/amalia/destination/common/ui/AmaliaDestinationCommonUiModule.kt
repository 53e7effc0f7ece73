/*
 * Plugs the destination common UI into the Amalia module system. It gives Koin the
 * destinationCommonUiModules list and asks for the default module dependencies. It holds a spacing
 * provider that callers can replace through the constructor. Its install and registration hooks do
 * nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui

import android.content.Context

import moduledependencies.DefaultModuleDependencies

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.destination.common.ui.di.destinationCommonUiModules
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.MCDPGDestinationSpacingProvider
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import org.koin.core.module.Module

public class AmaliaDestinationCommonUiModule(
    public val spacingProvider: MCDPGDestinationSpacingProvider = MCDPGDestinationSpacingProvider(),
) : AmaliaModule {
    override fun install(context: Context) {}

    override fun onRegistered() {}

    /**
     * Only runs the interface's default completion handling and adds nothing of its own.
     */
    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }

    override fun provideKoinModules(): List<Module> = destinationCommonUiModules

    /**
     * Uses DefaultModuleDependencies, so this module needs the same set as the default one.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> =
        DefaultModuleDependencies.defaultDependencies()
}
