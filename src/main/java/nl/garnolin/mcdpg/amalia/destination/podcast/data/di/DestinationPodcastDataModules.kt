/*
 * Declares how Koin builds the podcast destination's data layer: the API over a named HTTP client,
 * the paging source factory, the mappers, reporting, and the use cases that read pages, bookmarks,
 * progress and favourites. Definitions resolve lazily when first requested, so their order in the
 * block doesn't matter. Single definitions share one instance per Koin container, while factory
 * definitions create a new instance at every lookup.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.di

import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDestinationApi
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDetailPagePagingSource
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.AmaliaPodcastDestinationFavouriteSeriesUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.AmaliaPodcastDestinationToggleBookmarkUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.PodcastDestinationCreateBookmarksFlowUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.ResetPodcastProgressUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page.AmaliaPodcastDestinationGetEpisodePageUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page.AmaliaPodcastDestinationGetHomePageUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page.AmaliaPodcastDestinationGetDetailPageUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.PodcastPageMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailEpisodeMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailPageMapper
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.AmaliaFilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.AmaliaPodcastDestinationReporting
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import org.koin.core.module.Module
import org.koin.dsl.module

/** The podcast destination's back end, its paging and its mappers, as the data module installs them. */
private val podcastDataModule: Module = module {
    // The qualifier selects the mcWorld client; a plain get() would look for an unqualified
    // AmaliaHttpClient instead.
    single { PodcastDestinationApi(get<AmaliaHttpClient>(AmaliaKoinQualifierNetwork.mcWorldHttpClient)) }
    single { PodcastDetailPagePagingSource.Factory(get()) }
    single { PodcastPageMapper() }
    single { AmaliaPodcastDestinationReporting(get()) }
    factory { PodcastDestinationCreateBookmarksFlowUsecase(get()) }
    factory { AmaliaPodcastDestinationToggleBookmarkUsecase(get()) }
    factory { ResetPodcastProgressUseCase(get()) }
    // Each get() resolves by the type of the matching constructor parameter: here the API, the
    // bookmarks flow use case, the in-progress history use case and the podcast filter.
    factory { AmaliaPodcastDestinationGetHomePageUseCase(get(), get(), get(), get()) }
    factory { AmaliaPodcastDestinationGetEpisodePageUseCase(get(), get(), get()) }
    // PodcastPageMapper and DetailEpisodeMapper hold no fields, so one shared instance serves
    // every caller.
    single { DetailEpisodeMapper() }
    // Gets the single PodcastPageMapper and DetailEpisodeMapper defined in this module.
    single { DetailPageMapper(get(), get()) }
    factory { AmaliaFilterPodcastsUseCase() }
    factory { AmaliaPodcastDestinationFavouriteSeriesUseCase(get(), get(), get()) }
    factory { AmaliaPodcastDestinationGetDetailPageUseCase(get(), get(), get(), get(), get(), get()) }
}

internal val destinationPodcastDataModules: List<Module> = listOf(podcastDataModule)
