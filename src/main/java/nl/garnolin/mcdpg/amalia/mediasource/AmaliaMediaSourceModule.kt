/*
 * Registers the media source factories with the SDK module system: the constructor runs the
 * caller's builder block on a new settings builder and hands the built settings to the base class.
 */
package nl.garnolin.mcdpg.amalia.mediasource

import android.content.Context
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.mediasource.di.mediaSourceModules
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Use MediaDomain to initialise the MediaSource creators.
 *
 * @param settingsBuilder The builder for media domain settings.
 */
public class AmaliaMediaSourceModule(
    settingsBuilder: AmaliaMediaSourceSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaMediaSourceSettings>(AmaliaMediaSourceSettings.Builder().apply(settingsBuilder).build()) {

    override fun onRegistered() {
      // no-op
    }

    override fun install(context: Context) {
      // no-op
    }

    override fun provideKoinModules(): List<Module> = mediaSourceModules

    /**
     * The artwork placeholder helper resolves AmaliaResourceProvider, from the assets package,
     * through Koin.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = setOf(AmaliaAssetsModule::class)
}
