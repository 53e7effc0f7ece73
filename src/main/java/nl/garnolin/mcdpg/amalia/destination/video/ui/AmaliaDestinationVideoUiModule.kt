/*
 * Plugs the video destination into the Amalia module system. It declares no module dependencies,
 * builds its Koin modules from the mountpoint alone, and does nothing on install or registration.
 * Icons, the ad and feature provider lambdas, and the optional router and feedback launcher are
 * only stored on the instance; none of them is invoked here.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui

import android.content.Context
import dependencies.AmaliaModuleDependencies
import nl.garnolin.mcdpg.amalia.destination.video.ui.di.videoDestinationModules
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationExternalRouter
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationFeedbackLauncher
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGAdTrackingProperties
import org.koin.core.module.Module
import kotlin.reflect.KClass

class AmaliaDestinationVideoUiModule(
    internal val icons: MCDPGVideoDestinationIcons,
    internal val mountpoint: MCDPGVideoDestinationType,
    internal val adPropertiesProvider: () -> MCDPGAdTrackingProperties,
    internal val featureProvider: () -> Set<MCDPGVideoDestinationFeature> = { setOf() },
    var externalRouter: MCDPGVideoDestinationExternalRouter? = null,
    var feedbackLauncher: MCDPGVideoDestinationFeedbackLauncher? = null
) : AmaliaModule {
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = AmaliaModuleDependencies.none()

    // The mountpoint is the only constructor value that shapes the Koin modules built here.
    override fun provideKoinModules(): List<Module> = videoDestinationModules(mountpoint)

    override fun install(context: Context) {
        // Do nothing
    }

    override fun onRegistered() {
        // Do nothing
    }
}
