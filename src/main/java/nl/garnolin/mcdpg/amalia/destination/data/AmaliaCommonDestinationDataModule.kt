/*
 * Plugs the common destination data feature into the Amalia module system. It builds its settings
 * once, in the constructor, by applying the caller's builder lambda. It names AmaliaUtilModule as
 * its one required dependency and supplies the Koin modules from commonDestinationDataModules. Its
 * install and onRegistered steps do nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.data

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.destination.data.di.commonDestinationDataModules
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.AmaliaUtilModule
import org.koin.core.module.Module

class AmaliaCommonDestinationDataModule(
    settingsBuilder: (AmaliaCommonDestinationDataSettings.Builder.() -> Unit)
) : AmaliaModule<AmaliaCommonDestinationDataSettings>(
    settings = AmaliaCommonDestinationDataSettings.Builder()
        .apply(settingsBuilder)
        .build()
) {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
        return setOf(AmaliaUtilModule::class)
    }

    override fun install(context: Context) {
        // noop
    }

    override fun provideKoinModules(): List<Module> {
        return commonDestinationDataModules
    }

    override fun onRegistered() {
        // noop
    }
}
