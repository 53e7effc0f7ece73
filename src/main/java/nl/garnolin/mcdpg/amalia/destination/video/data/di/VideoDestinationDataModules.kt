/*
 * Wires the video destination's data layer into Koin: the registered data module, mappers, the
 * HTTP client, the API, the paging source factory, reporting and the page use cases, all exposed
 * as one list of modules. The registered data module is looked up from AmaliaModuleRegistry the
 * first time it is requested. The HTTP client is built once through
 * VideoDestinationHttpClientProvider and bound under a qualifier, which VideoDestinationApi
 * resolves on each creation. Most bindings are factories that build a fresh instance per
 * injection. Singles are kept for the registry lookup, the client provider, the qualified client
 * and the feedback use case.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.di

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaDestinationVideoDataModule
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoComponentMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoLinkMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoMetaMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoPageMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoSectionMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoTagMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoTileMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoWidgetMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationHttpClientProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.paging.VideoLoadableListSourceFactory
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.AmaliaVideoDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.crashlytics.VideoDestinationCrashlyticsHandler
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoFavouritesUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoFeedbackUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoHomePageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoKeywordPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoPlaylistPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoProductionPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoSegmentPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoShowPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoShowsPageUseCase
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    // Because this is a single, the registry is queried once. If nothing is registered, error()
    // throws IllegalStateException on the first injection rather than when the module loads.
    single<AmaliaDestinationVideoDataModule> {
        get<AmaliaModuleRegistry>().get(AmaliaDestinationVideoDataModule::class)
            ?: error("No module registered for ${AmaliaDestinationVideoDataModule::class}")
    }
}

private val mapperModule = module {
    factory<VideoLinkMapper> { VideoLinkMapper() }
    factory<VideoMetaMapper> { VideoMetaMapper() }
    // Each positional get() is resolved by the type of the matching constructor parameter, so
    // every such type needs a binding in some loaded module.
    factory<VideoTagMapper> { VideoTagMapper(get()) }
    factory<VideoTileMapper> { VideoTileMapper(get()) }
    factory<VideoComponentMapper> { VideoComponentMapper(get()) }
    // The three positional get() calls each resolve a different constructor parameter type, so
    // reordering the constructor's parameters still wires correctly as long as their types stay
    // distinct.
    factory<VideoSectionMapper> { VideoSectionMapper(get(), get(), get()) }
    factory<VideoWidgetMapper> {
        VideoWidgetMapper(
            componentMapper = get(),
            sectionMapper = get(),
            linkMapper = get(),
            tagMapper = get()
        )
    }
    factory<VideoPageMapper> {
        VideoPageMapper(get(), get(), get())
    }
}

private val httpModule = module {
    single<VideoDestinationHttpClientProvider> {
        // The qualifier selects the lenient JSON instance from the network layer. A plain
        // get<Json>() would resolve a different definition or fail if none is bound.
        val json: Json = get(AmaliaKoinQualifierNetwork.apiLenientJson)
        val brandHeaderInterceptor = get<MyChannelsBrandHeaderInterceptor>()
        val environmentProvider = get<EnvironmentProvider>()
        val ktorClientFactory = get<AmaliaKtorClientFactory>()
        val settings = get<AmaliaSdkSettings>()

        VideoDestinationHttpClientProvider(
            ktorClientFactory = ktorClientFactory,
            json = json,
            brandHeaderInterceptor = brandHeaderInterceptor,
            environmentProvider = environmentProvider,
            settings = settings
        )
    }

    // The qualifier keeps this client apart from other AmaliaHttpClient bindings. As a single,
    // getHttpClient() runs once and every API instance shares the same client.
    single<AmaliaHttpClient>(AmaliaKoinQualifierVideoDestinationData.mcVideosHttpClient) {
        val provider = get<VideoDestinationHttpClientProvider>()
        provider.getHttpClient()
    }
}

private val dataModule = module {
    // A new VideoDestinationApi is built per injection, but each one wraps the single qualified
    // client above. Requesting the client without the qualifier would not find this binding.
    factory<VideoDestinationApi> {
        val httpClient =
            get<AmaliaHttpClient>(AmaliaKoinQualifierVideoDestinationData.mcVideosHttpClient)
        VideoDestinationApi(httpClient)
    }

    factory<VideoLoadableListSourceFactory> {
        // api resolves the factory binding above, so each source factory gets its own API object
        // over the shared client.
        VideoLoadableListSourceFactory(
            api = get(),
            tileMapper = get()
        )
    }
}

private val reportingModule = module {
    factory<VideoDestinationCrashlyticsHandler> { VideoDestinationCrashlyticsHandler(get()) }
    factory<AmaliaVideoDestinationReporting> { AmaliaVideoDestinationReporting(get()) }
}

private val useCaseModule = module {
    // Kept as a single, so one instance lives as long as the Koin context. cacheDataStore and
    // oneTimeUseCase are not defined in this file and must be bound in another loaded module.
    single<AmaliaVideoFeedbackUseCase> {
        AmaliaVideoFeedbackUseCase(
            cacheDataStore = get(),
            oneTimeUseCase = get()
        )
    }
    factory<AmaliaVideoFavouritesUseCase> {
        // The last argument is positional after named ones. Kotlin accepts this only because it
        // sits in its declared position, so moving it or reordering the constructor breaks
        // compilation.
        AmaliaVideoFavouritesUseCase(
            getFavouriteStateUseCase = get(),
            saveFavouriteUseCase = get(),
            deleteFavouriteUseCase = get(),
            get()
        )
    }
    factory<AmaliaVideoHomePageUseCase> {
        AmaliaVideoHomePageUseCase(
            getFavouritesUseCase = get(),
            api = get(),
            pageMapper = get(),
        )
    }
    factory<AmaliaVideoPlaylistPageUseCase> {
        AmaliaVideoPlaylistPageUseCase(
            api = get(),
            pageMapper = get()
        )
    }
    factory<AmaliaVideoProductionPageUseCase> {
        AmaliaVideoProductionPageUseCase(
            api = get(),
            pageMapper = get()
        )
    }
    factory<AmaliaVideoKeywordPageUseCase> {
        AmaliaVideoKeywordPageUseCase(
            api = get(),
            pageMapper = get()
        )
    }
    factory<AmaliaVideoShowPageUseCase> {
        AmaliaVideoShowPageUseCase(
            api = get(),
            pageMapper = get()
        )
    }
    factory<AmaliaVideoShowsPageUseCase> {
        AmaliaVideoShowsPageUseCase(
            api = get(),
            pageMapper = get()
        )
    }
    factory<AmaliaVideoSegmentPageUseCase> {
        AmaliaVideoSegmentPageUseCase(
            api = get(),
            pageMapper = get()
        )
    }
}

/**
 * Koin creates definitions only when they are first resolved. This list order therefore does not
 * decide construction order, but all six modules must be loaded together for cross-module get()
 * calls such as tileMapper and pageMapper to resolve.
 */
val videoDestinationDataModules: List<Module> =
    listOf(
        amaliaModule,
        mapperModule,
        reportingModule,
        useCaseModule,
        httpModule,
        dataModule
    )
