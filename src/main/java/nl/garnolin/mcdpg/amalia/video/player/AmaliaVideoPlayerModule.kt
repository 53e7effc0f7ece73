package nl.garnolin.mcdpg.amalia.video.player

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.video.player.di.videoPlayerModules
import org.koin.core.module.Module

/** The video player engine: contributes its Koin modules and needs no other module. */
class AmaliaVideoPlayerModule : AmaliaModule {
    override fun install(context: Context) = Unit

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = emptySet()

    override fun onRegistered() = Unit

    override fun provideKoinModules(): List<Module> = videoPlayerModules
}
