/*
 * Defines an Amalia module for shared Compose components: the constructor applies the caller's
 * configuration lambda to a new settings builder and passes the built settings to the base class.
 * It declares the assets, network and util modules as required dependencies and contributes its
 * Koin definitions through commonComposeModules. Its registration and install hooks perform no
 * work of their own.
 */
package nl.garnolin.mcdpg.amalia.compose

import android.content.Context
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.compose.di.commonComposeModules
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.AmaliaUtilModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Amalia module containing common Compose components.
 *
 */
public class AmaliaCommonComposeModule public constructor(
    settingsBuilder: AmaliaCommonComposeSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaCommonComposeSettings>(
        AmaliaCommonComposeSettings.Builder().apply(settingsBuilder).build()
    ) {
    override fun onRegistered() {
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = setOf(
        AmaliaAssetsModule::class,
        AmaliaNetworkModule::class,
        AmaliaUtilModule::class
    )

    /**
     * Returns the same top-level list object on every call, so the Koin module instances are
     * shared rather than rebuilt.
     */
    override fun provideKoinModules(): List<Module> = commonComposeModules

    override fun install(context: Context) {
    }
}
