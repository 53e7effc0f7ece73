package nl.garnolin.mcdpg.amalia.client

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.client.di.clientApiModules
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import org.koin.core.module.Module

/**
 * Main module class that represents Amalia Client APIs
 *
 * @param propertiesBuilder lambda function for receiving [AmaliaClientSettings] and building from it
 */
class AmaliaClientApiModule(propertiesBuilder: AmaliaClientSettings.() -> Unit) :
    AmaliaModule<AmaliaClientSettings>(settings = AmaliaClientSettings().apply(propertiesBuilder)) {

    /**
     * Core must be registered first because the pool wrapper resolves PlayerManagerPool, a core
     * type, from Koin.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
        return setOf(AmaliaCoreModule::class)
    }

    override fun provideKoinModules(): List<Module> {
        return clientApiModules
    }

    /**
     * Nothing to set up here, since the wrappers are created by Koin when first requested.
     */
    override fun install(context: Context) {
        // no-op
    }

    override fun onRegistered() {
        // no-op
    }
}
