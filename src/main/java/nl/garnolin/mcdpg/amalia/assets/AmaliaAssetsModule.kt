/*
 * Registers the assets feature as an SDK module with default settings. It does no work on install
 * or registration and contributes only the Koin modules in assetsModules.
 */
package nl.garnolin.mcdpg.amalia.assets

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.assets.di.assetsModules
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import org.koin.core.module.Module

/**
 * Installs the SDK's texts, fonts and resources.
 */
class AmaliaAssetsModule : AmaliaModule<AmaliaAssetsSettings>(AmaliaAssetsSettings.Builder().build()) {

    override fun install(context: Context) = Unit

    /**
     * Declares no other module that this one depends on.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    override fun onRegistered() = Unit

    override fun provideKoinModules(): List<Module> = assetsModules
}
