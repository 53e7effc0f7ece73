/*
 * Registers the video destination data layer as an Amalia module. The constructor runs the
 * caller's settings lambda on a fresh Builder and hands the built settings to the base class. The
 * Koin modules from provideKoinModules carry the dependency wiring.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data

import android.content.Context
import nl.garnolin.mcdpg.amalia.destination.data.AmaliaCommonDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.video.data.di.getVideoDestinationDataModules
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

class AmaliaVideoDestinationDataModule(
    internal val wallType: WallType,
    internal val mountpoint: String,
    settingsBuilder: AmaliaVideoDestinationDataSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaVideoDestinationDataSettings>(AmaliaVideoDestinationDataSettings.Builder().apply(settingsBuilder).build()) {

    /**
     * Each wall kind carries its lowercase path segment, so MidForm holds "midform" and ShortForm
     * holds "shortform".
     */
    enum class WallType(internal val path: String) {
        ShortForm("shortform"),
        MidForm("midform"),
    }

    override fun requiredDependencies(): Set<KClass<out nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule>> = setOf(
        AmaliaCommonDestinationDataModule::class,
        AmaliaNetworkModule::class,
        AmaliaVideoDestinationDataModule::class,
    )

    /**
     * Both lifecycle hooks have empty bodies, so registering and installing this module run no
     * extra code.
     */
    override fun onRegistered() {}

    override fun provideKoinModules(): List<Module> = getVideoDestinationDataModules()

    override fun install(context: Context) {}
}
