/*
 * Declares the car module. It is built from a settings DSL, contributes Koin modules from
 * getCarModules and lists the modules it depends on. install and onRegistered do nothing. The only
 * wiring happens in onInstallationCompleted, which resolves two objects from the shared Koin
 * context and connects them.
 */
package nl.garnolin.mcdpg.amalia.car.ui

import android.content.Context
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.car.data.AmaliaCarDataModule
import nl.garnolin.mcdpg.amalia.car.ui.browser.CarMediaLibraryCallback
import nl.garnolin.mcdpg.amalia.car.ui.di.getCarModules
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaMediaSessionModule
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaLibraryCallbackForwarder
import nl.garnolin.mcdpg.amalia.mediasource.AmaliaMediaSourceModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.AmaliaUtilModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Module that provides the car media browser of Amalia.
 */
public class AmaliaCarModule(
    settingsBuilder: AmaliaCarSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaCarSettings>(AmaliaCarSettings.Builder().apply(settingsBuilder).build()) {

    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }

    /**
     * The forwarder is resolved first and then handed the car callback as its delegate. Each
     * lookup calls requireKoin separately with the same message.
     */
    override fun onInstallationCompleted() {
        // Route media library callbacks to the car implementation
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaLibraryCallbackForwarder>()
            .setCallbackDelegate(
                AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<CarMediaLibraryCallback>()
            )
    }

    override fun provideKoinModules(): List<Module> =
        getCarModules()

    /**
     * The fully qualified name is needed because the imported AmaliaModule is the sdk.module type.
     * Being a set, any repeated entry would collapse into one.
     */
    override fun requiredDependencies(): Set<KClass<out nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule>> = setOf(
        AmaliaAssetsModule::class,
        AmaliaPodcastDataModule::class,
        AmaliaCarDataModule::class,
        AmaliaCoreModule::class,
        AmaliaMediaDataModule::class,
        AmaliaMediaSessionModule::class,
        AmaliaMediaSourceModule::class,
        AmaliaNetworkModule::class,
        AmaliaTrackingModule::class,
        AmaliaUtilModule::class
    )
}
