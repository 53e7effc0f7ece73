/*
 * Turns a caller-supplied DSL block into settings when the module is constructed, and contributes
 * the shared Koin modules. It declares the assets, common compose and util modules as its required
 * dependencies. Neither install nor onRegistered does any work.
 */
package nl.garnolin.mcdpg.amalia.destination

import android.content.Context
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.destination.di.commonDestinationUiModules
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.AmaliaUtilModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

public class AmaliaCommonDestinationUiModule(
    settingsBuilder: AmaliaCommonDestinationUiSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaCommonDestinationUiSettings>(
    AmaliaCommonDestinationUiSettings.Builder()
        .apply(settingsBuilder).build()
) {
    override fun install(context: Context) {
        // nothing to initialize here
    }

    override fun provideKoinModules(): List<Module> {
        return commonDestinationUiModules
    }

    /**
     * The return type names the AmaliaModule from the module.definition package in full, which is
     * a different type from the sdk.module AmaliaModule this class extends.
     */
    override fun requiredDependencies(): Set<KClass<out nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule>> {
        return setOf(
            AmaliaAssetsModule::class,
            AmaliaCommonComposeModule::class,
            AmaliaUtilModule::class,
        )
    }

    override fun onRegistered() {
    }
}
