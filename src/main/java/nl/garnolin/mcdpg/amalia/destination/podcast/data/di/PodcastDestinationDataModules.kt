/*
 * Registers the podcast destination data layer with Koin in three modules: settings read from the
 * SDK module registry, singleton mappers, and an API, a paging-source factory and use cases. Koin
 * fills each get() by type when the definition is first resolved, so the registry lookup runs
 * lazily rather than when the module loads. Load podcastDestinationDataModules as a whole, because
 * the data module reads settings defined in the settings module.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.di

import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaPodcastDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaPodcastDestinationDataSettings
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDestinationApi
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDetailPagePagingSource
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.GetPodcastDestinationApiHomeSectionsUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.GetPodcastDestinationDetailPageItemsPagerUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.ObservePodcastDestinationHomeSectionsUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.ResetPodcastProgressUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailEpisodeMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailHighlightMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailPageMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.home.HomeSectionMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.home.HomeTileMapper
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin module containing settings required by the podcast destination data layer. */
private val settingsModule: Module = module {
    // Built once and cached. If AmaliaPodcastDestinationDataModule has not been registered with
    // the SDK when this is first requested, checkNotNull throws IllegalStateException naming that
    // class.
    single<AmaliaPodcastDestinationDataSettings> {
        val registeredModule = AmaliaSdkRegistry.getInstance().moduleRegistry.get(AmaliaPodcastDestinationDataModule::class)
        checkNotNull(registeredModule) { "No module registered for ${AmaliaPodcastDestinationDataModule::class}" }
        registeredModule.settings
    }
}

/** Koin module containing mappers required by the podcast destination data layer. */
private val mapperModule: Module = module {
    // Mappers are singletons. Koin fills each get() from the constructor parameter type, so those
    // types must be defined in a loaded module.
    single { HomeTileMapper() }
    single { HomeSectionMapper(get()) }
    single { DetailEpisodeMapper() }
    single { DetailHighlightMapper() }
    single { DetailPageMapper(get(), get()) }
}

/** Koin module containing data components required by the podcast destination data layer. */
public val dataModule: Module = module {
    // The page size comes from the registered settings, so resolving this factory also triggers
    // the registry lookup above.
    single { PodcastDetailPagePagingSource.Factory(get(), get<AmaliaPodcastDestinationDataSettings>().podcastEpisodePageSize) }
    single {
        // The client is looked up under the mcWorldHttpClient qualifier, so an unqualified
        // AmaliaHttpClient definition would not match.
        PodcastDestinationApi(
            amaliaHttpClient = get<AmaliaHttpClient>(AmaliaKoinQualifiers.mcWorldHttpClient),
        )
    }
    // Use cases are factories: each injection builds a new instance, while the singletons they
    // take are shared.
    factory { GetPodcastDestinationDetailPageItemsPagerUseCase(get(), get(), get()) }
    factory { ResetPodcastProgressUseCase(get()) }
    factory { GetPodcastDestinationApiHomeSectionsUseCase(get(), get(), get(), get()) }
    factory { ObservePodcastDestinationHomeSectionsUseCase(get(), get()) }
}

/** List of all podcast destination data Koin modules. */
public val podcastDestinationDataModules: List<Module> = listOf<Module>(settingsModule, mapperModule, dataModule)
