/*
 * Registers the video overlay as a module that needs no other module and does no work on install
 * or registration. Its only contribution is the overlay's data and UI Koin modules. The features
 * are read through a function, so each caller gets the set the host gives at that moment.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui

import android.content.Context
import dependencies.AmaliaModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.video.overlay.data.di.videoOverlayDataModules
import nl.garnolin.mcdpg.amalia.video.overlay.ui.di.videoOverlayUiModules
import org.koin.core.module.Module

/**
 * The video overlay: its look, the features the host turns on, and its Koin modules.
 */
class AmaliaVideoOverlayUiModule(
    val theme: MCDPGVideoOverlayTheme,
    val featureProvider: () -> Set<MCDPGVideoOverlayFeature> = { emptySet() },
) : AmaliaModule {
    // No dependencies means this module can be registered without any other module being present.
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = AmaliaModuleDependencies.none()

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit

    // The data modules come first in the combined list, followed by the UI modules.
    override fun provideKoinModules(): List<Module> = videoOverlayDataModules + videoOverlayUiModules
}
