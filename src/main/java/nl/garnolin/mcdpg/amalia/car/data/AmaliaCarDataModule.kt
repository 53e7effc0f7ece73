/*
 * Adds the car's search use cases to Koin and lists the podcast destination data module as
 * required, since its API backs the latest-episodes search.
 */
package nl.garnolin.mcdpg.amalia.car.data

import android.content.Context
import nl.garnolin.mcdpg.amalia.car.data.usecase.SearchHistoryUsecase
import nl.garnolin.mcdpg.amalia.car.data.usecase.SearchLatestEpisodesUsecase
import nl.garnolin.mcdpg.amalia.car.data.usecase.SearchUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaDestinationPodcastDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import org.koin.dsl.module
import kotlin.reflect.KClass

/** The car's data: the voice search over the listening history, then over the podcasts' latest episodes (the podcast destination's back end). */
class AmaliaCarDataModule : AmaliaModule {
    /**
     * Nothing to set up at install or registration; the module only contributes Koin definitions.
     */
    override fun install(context: Context) = Unit

    override fun onRegistered() {}

    override fun provideKoinModules(): List<Module> = listOf(
        module {
            factory { SearchHistoryUsecase(get(), get()) }
            // inject() passes a Lazy, so the podcast API is resolved at the first search, not when
            // this factory runs.
            factory { SearchLatestEpisodesUsecase(inject()) }
            // Factories give a new instance on each lookup.
            factory { SearchUsecase(get(), get()) }
        },
    )

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = setOf(AmaliaDestinationPodcastDataModule::class)
}
