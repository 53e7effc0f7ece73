/*
 * Declares the video destination UI as an Amalia module. It builds its settings once from the
 * caller's builder block, lists the modules it requires, and hands over its Koin definitions. The
 * ad-tracking provider is stored as a lambda, so the properties are produced each time it is
 * called, not when the module is constructed.
 */
package nl.garnolin.mcdpg.amalia.destination.video

import android.content.Context
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.destination.AmaliaCommonDestinationUiModule
import nl.garnolin.mcdpg.amalia.destination.data.AmaliaCommonDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaVideoDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.video.di.videoDestinationModules
import nl.garnolin.mcdpg.amalia.mediasource.AmaliaMediaSourceModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.AmaliaUtilModule
import nl.garnolin.mcdpg.amalia.video.modern.ui.AmaliaVideoModernUiModule
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGAdTrackingProperties
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * The settings block runs on a fresh Builder during construction. The built settings go to the
 * base class, so changes made to the builder later do not affect this module.
 */
class AmaliaVideoDestinationUiModule(
    internal val adPropertiesProvider: () -> MCDPGAdTrackingProperties,
    settingsBuilder: AmaliaVideoDestinationUiSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaVideoDestinationUiSettings>(
    AmaliaVideoDestinationUiSettings.Builder().apply(settingsBuilder).build()
) {

    /**
     * The return type names the AmaliaModule in the definition package, not the imported sdk base
     * class. Each entry is a module class that must be present alongside this one.
     */
    override fun requiredDependencies(): Set<KClass<out nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule>> = setOf(
        AmaliaAssetsModule::class,
        AmaliaCommonComposeModule::class,
        AmaliaCommonDestinationDataModule::class,
        AmaliaCommonDestinationUiModule::class,
        AmaliaCoreModule::class,
        AmaliaMediaSourceModule::class,
        AmaliaMonitoringModule::class,
        AmaliaUtilModule::class,
        AmaliaVideoDestinationDataModule::class,
        // The video UI's current generation: same role and the same full-screen router as the legacy AmaliaVideoUiModule.
        AmaliaVideoModernUiModule::class
    )

    /**
     * Delegates to videoDestinationModules, which holds this module's dependency definitions.
     */
    override fun provideKoinModules(): List<Module> = videoDestinationModules

    override fun install(context: Context) {
        // no custom init
    }

    /**
     * Registration needs no extra work either.
     */
    override fun onRegistered() {}
}
