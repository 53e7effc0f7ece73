/*
 * Describes the podcast destination UI as an AmaliaModule. Construction captures toolbar, font and
 * colour settings, a navigator and a feature provider, and the lifecycle hooks add no work of
 * their own. The required dependencies come from ModuleDependencies.get() and the Koin definitions
 * from getDestinationPodcastUiModules().
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import android.content.Context

import dependencies.ModuleDependencies

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.di.getDestinationPodcastUiModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

import org.koin.core.module.Module

public class AmaliaDestinationPodcastUiModule(
    public var toolbarImage: Int? = null,
    public var toolbarText: String? = null,
    public var titleFont: AmaliaModuleSettingsFont? = null,
    public var bodyFont: AmaliaModuleSettingsFont? = null,
    internal val showTopLevelBackButton: Boolean,
    internal val primaryColor: AmaliaModuleSettingsColor,
    internal val secondaryColor: AmaliaModuleSettingsColor,
    internal val navigator: MCDPGPodcastDestinationNavigator,
    internal val featureProvider: () -> Set<MCDPGDestinationPodcastUiFeature> = { emptySet() },
) : AmaliaModule {

    override fun onRegistered() {

    }

    override fun install(context: Context) {

    }

    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = ModuleDependencies.get()

    override fun provideKoinModules(): List<Module> = getDestinationPodcastUiModules()
}
