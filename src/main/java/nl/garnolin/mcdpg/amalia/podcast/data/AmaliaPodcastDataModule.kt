package nl.garnolin.mcdpg.amalia.podcast.data

import android.content.Context
import dependencies.AmaliaModuleDependencies
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.AmaliaFilterPodcastsUseCase
import org.koin.core.module.Module
import org.koin.dsl.module
import kotlin.reflect.KClass

/** The podcast data that other modules (the car's) read: the filter that keeps a history's podcast episodes. */
class AmaliaPodcastDataModule : AmaliaModule {
    override fun install(context: Context) = Unit

    override fun onRegistered() {}

    override fun provideKoinModules(): List<Module> = listOf(module { factory { AmaliaFilterPodcastsUseCase() } })

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = AmaliaModuleDependencies.none()
}
