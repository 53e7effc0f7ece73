package nl.garnolin.mcdpg.amalia.media.data

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.media.data.di.mediaDataModules
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import org.koin.core.module.Module

/**
 * Installs the SDK's media data: the play history with each item's progress, and the audio
 * playback speed.
 */
class AmaliaMediaDataModule(settingsBuilder: AmaliaMediaDataSettings.Builder.() -> Unit = {}) :
    AmaliaModule<AmaliaMediaDataSettings>(AmaliaMediaDataSettings.Builder().apply(settingsBuilder).build()) {

    override fun install(context: Context) = Unit

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    override fun onRegistered() = Unit

    override fun provideKoinModules(): List<Module> = mediaDataModules
}
