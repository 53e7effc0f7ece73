/*
 * Declares the Koin bindings of the video destination's data layer in one module. The registered
 * AmaliaVideoDestinationDataModule is the root: its settings come from it, and its wall type feeds
 * the API. The API feeds the paging source factories and two of the repositories, and the mappers
 * and parsers resolve one another by type. Only the module instance, its settings and the client
 * provider are singletons; every other binding is a factory built afresh on each lookup.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.di

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaVideoDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaVideoDestinationDataSettings
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.ComponentMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.DurationMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.MetaMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.NavLinkMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.TagMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.TileMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.destination.video.data.network.client.VideoDestinationHttpClientProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.network.interceptor.VideoDestinationMountpointHeaderInterceptor
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationEagerSectionsRepository
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationPagedSectionsRepository
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationProductionRepository
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.paging.VideoDestinationKeywordPagingSource
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.paging.VideoDestinationPlaylistPagingSource
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.paging.VideoDestinationSegmentPagingSource
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.paging.VideoDestinationShowPagingSource
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.urlpage.ProductionIdUrlParser
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.urlpage.UrlPageParser
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin modules of [AmaliaVideoDestinationDataModule]: its settings, its client (which sends
 * the module's mountpoint), the API on the module's wall (qualified: the destination's newer data
 * module binds the API of its own client), the mappers, paging sources and
 * repositories of the pages, and the parsers of page URLs.
 */
fun getVideoDestinationDataModules(): List<Module> = listOf(
    module {
        // This is resolved from the SDK registry on first lookup, since Koin singles are lazy. The
        // module must be registered by then; otherwise error throws an IllegalStateException
        // naming the class.
        single<AmaliaVideoDestinationDataModule> {
            AmaliaSdkRegistry.getInstance().moduleRegistry.get(AmaliaVideoDestinationDataModule::class)
                ?: error("No module registered for ${AmaliaVideoDestinationDataModule::class}")
        }
        single<AmaliaVideoDestinationDataSettings> { get<AmaliaVideoDestinationDataModule>().settings }
        // A factory, so each lookup gets a new interceptor.
        factory { VideoDestinationMountpointHeaderInterceptor(get()) }
        // There is one client provider for the whole container. Its Json is the lenient one
        // qualified by the network module; the other five arguments resolve by type.
        single {
            VideoDestinationHttpClientProvider(get(), get<Json>(AmaliaKoinQualifierNetwork.apiLenientJson), get(), get(), get(), get())
        }
        // The API is bound only under this qualifier: each lookup builds a new API over the single
        // provider's client and the module's wall type. Lookups without the qualifier do not find
        // this binding.
        factory(AmaliaKoinQualifierVideoDestinationData.videoDestinationDataModuleApi) {
            VideoDestinationApi(get<VideoDestinationHttpClientProvider>().httpClient, get<AmaliaVideoDestinationDataModule>().wallType)
        }
        // NavLinkMapper needs nothing; the other mappers resolve their arguments by type, so each
        // lookup builds a fresh chain.
        factory { NavLinkMapper() }
        factory { TagMapper(get()) }
        factory { MetaMapper() }
        factory { DurationMapper(get()) }
        factory { TileMapper(get(), get(), get()) }
        factory { ComponentMapper(get(), get(), get(), get(), get(), get()) }
        // Each paging source factory is handed the qualified API explicitly; its other three
        // arguments resolve by type.
        factory { VideoDestinationKeywordPagingSource.Factory(get(AmaliaKoinQualifierVideoDestinationData.videoDestinationDataModuleApi), get(), get(), get()) }
        factory { VideoDestinationPlaylistPagingSource.Factory(get(AmaliaKoinQualifierVideoDestinationData.videoDestinationDataModuleApi), get(), get(), get()) }
        factory { VideoDestinationSegmentPagingSource.Factory(get(AmaliaKoinQualifierVideoDestinationData.videoDestinationDataModuleApi), get(), get(), get()) }
        factory { VideoDestinationShowPagingSource.Factory(get(AmaliaKoinQualifierVideoDestinationData.videoDestinationDataModuleApi), get(), get(), get()) }
        factory { UrlPageParser() }
        factory { ProductionIdUrlParser(get()) }
        // The eager and production repositories also take the qualified API, while the paged
        // repository resolves all four arguments by type.
        factory { AmaliaVideoDestinationEagerSectionsRepository(get(AmaliaKoinQualifierVideoDestinationData.videoDestinationDataModuleApi), get()) }
        factory { AmaliaVideoDestinationPagedSectionsRepository(get(), get(), get(), get()) }
        factory { AmaliaVideoDestinationProductionRepository(get(AmaliaKoinQualifierVideoDestinationData.videoDestinationDataModuleApi), get(), get()) }
    },
)
