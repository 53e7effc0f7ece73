/*
 * Declares the Koin dependency graph for the video destination. Private modules group definitions
 * by concern, and the public list bundles them so they load together. Most definitions are
 * factories, so each resolution builds a fresh object. Only the UI module and its settings are
 * singletons, and the page view models are bound to their owner's lifecycle. Settings flow from
 * the SDK registry to the home view model and the ads factory. Repositories, dispatchers, parsers
 * and other collaborators are only fetched with get here, so other loaded modules must provide
 * them or resolution fails at first use.
 */
package nl.garnolin.mcdpg.amalia.destination.video.di

import external.OverlayAdPropertiesSource
import external.OverlayTrackingPropertiesSource
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.destination.video.AmaliaVideoDestinationUiModule
import nl.garnolin.mcdpg.amalia.destination.video.AmaliaVideoDestinationUiSettings
import nl.garnolin.mcdpg.amalia.destination.video.ui.ads.VideoDestinationOverlayAdPropertiesProviderFactory
import nl.garnolin.mcdpg.amalia.destination.video.common.section.banner.BannerImageSizeResolver
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationEagerSectionsRepository
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationPagedSectionsRepository
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationProductionRepository
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.urlpage.UrlPageParser
import nl.garnolin.mcdpg.amalia.destination.video.error.NotFoundSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.video.error.SnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.video.feature.home.HomePageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.feature.playlist.PlaylistPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.feature.production.ProductionOverlayViewModelFactory
import nl.garnolin.mcdpg.amalia.destination.video.feature.show.ShowPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.feature.shows.ShowsPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.feature.tag.keyword.KeywordPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.feature.tag.segment.SegmentPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.imageprovider.BannerImageProvider
import nl.garnolin.mcdpg.amalia.destination.video.imageprovider.ScreenBannerImageProvider
import nl.garnolin.mcdpg.amalia.destination.video.navigation.link.LinkSegmentParser
import nl.garnolin.mcdpg.amalia.destination.video.navigation.link.NavActionParser
import nl.garnolin.mcdpg.amalia.destination.video.tracking.VideoDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.video.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.video.tracking.VideoDestinationOverlayTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Silences the VariableNaming check for this private module property; the same suppression repeats
 * on each module below.
 */
@Suppress("VariableNaming")
private val viewModelFactoryModule =
    module {
        // As a factory definition, every get yields a new ProductionOverlayViewModelFactory. The
        // dispatcher is looked up by the ioDispatcher qualifier, so an unqualified
        // CoroutineDispatcher binding would not satisfy it.
        factory<ProductionOverlayViewModelFactory> {
            ProductionOverlayViewModelFactory(
                productionRepository = get<AmaliaVideoDestinationProductionRepository>(),
                trackingReducer = get<VideoDestinationInteractionTrackingReducer>(),
                adPropertiesProviderFactory = get<VideoDestinationOverlayAdPropertiesProviderFactory>(),
                trackingPropertiesProvider = get<VideoDestinationOverlayTrackingPropertiesProvider>(),
                ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifiers.ioDispatcher),
                mediaSourceFactory = get<MyChannelsMediaSource.Factory>(),
            )
        }
    }

/**
 * Page view models declared with Koin's viewModel DSL, so each instance lives as long as the
 * ViewModelStoreOwner that requested it.
 */
@Suppress("VariableNaming")
private val viewModelModule =
    module {
        // The home and shows view models take no parameters. They use the eager sections
        // repository and receive both the IO and the main dispatcher under separate qualifiers, so
        // both qualified bindings must exist.
        viewModel<HomePageViewModel> {
            HomePageViewModel(
                moduleSettings = get<AmaliaVideoDestinationUiSettings>(),
                eagerSectionsRepository = get<AmaliaVideoDestinationEagerSectionsRepository>(),
                trackingReducer = get<VideoDestinationInteractionTrackingReducer>(),
                ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifiers.ioDispatcher),
                mainDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifiers.mainDispatcher),
            )
        }

        // The id is destructured from the resolution parameters, so callers must pass it. For
        // example, parametersOf("abc") gives showId "abc". Resolving without a String parameter
        // fails when this definition runs.
        viewModel<ShowPageViewModel> { (showId: String) ->
            ShowPageViewModel(
                id = showId,
                pagedSectionsRepository = get<AmaliaVideoDestinationPagedSectionsRepository>(),
                trackingReducer = get<VideoDestinationInteractionTrackingReducer>(),
            )
        }

        // Same shape as the show page: a caller-supplied id plus the paged repository and the
        // reducer. No dispatchers are injected into the paged view models.
        viewModel<PlaylistPageViewModel> { (playlistId: String) ->
            PlaylistPageViewModel(
                id = playlistId,
                pagedSectionsRepository = get<AmaliaVideoDestinationPagedSectionsRepository>(),
                trackingReducer = get<VideoDestinationInteractionTrackingReducer>(),
            )
        }

        viewModel<ShowsPageViewModel> {
            ShowsPageViewModel(
                eagerSectionsRepository = get<AmaliaVideoDestinationEagerSectionsRepository>(),
                trackingReducer = get<VideoDestinationInteractionTrackingReducer>(),
                ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifiers.ioDispatcher),
                mainDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifiers.mainDispatcher),
            )
        }

        // Segment pages also need their id passed as the first resolution parameter.
        viewModel<SegmentPageViewModel> { (segmentId: String) ->
            SegmentPageViewModel(
                id = segmentId,
                pagedSectionsRepository = get<AmaliaVideoDestinationPagedSectionsRepository>(),
                trackingReducer = get<VideoDestinationInteractionTrackingReducer>(),
            )
        }

        // Keyword pages follow the same parameter rule, with the keyword id as the first
        // parameter.
        viewModel<KeywordPageViewModel> { (keywordId: String) ->
            KeywordPageViewModel(
                id = keywordId,
                pagedSectionsRepository = get<AmaliaVideoDestinationPagedSectionsRepository>(),
                trackingReducer = get<VideoDestinationInteractionTrackingReducer>(),
            )
        }
    }

@Suppress("VariableNaming")
private val settingsModule =
    module {
        // Resolved lazily on first request and then cached for the container's lifetime. If the
        // SDK registry has no AmaliaVideoDestinationUiModule at that moment, error() throws
        // IllegalStateException. The module must therefore be registered before anything that
        // depends on it is resolved.
        single<AmaliaVideoDestinationUiModule> {
            AmaliaSdkRegistry.getInstance().moduleRegistry.get(AmaliaVideoDestinationUiModule::class)
                ?: error("No module registered for ${AmaliaVideoDestinationUiModule::class}")
        }
        // Derived from the cached module, so this lambda runs once and every consumer shares the
        // same settings instance.
        single<AmaliaVideoDestinationUiSettings> { get<AmaliaVideoDestinationUiModule>().settings }
    }

@Suppress("VariableNaming")
private val uiModule =
    module {
        // Created with no dependencies; as a factory, each consumer gets its own instance.
        factory<BannerImageSizeResolver> {
            BannerImageSizeResolver()
        }

        // Callers asking for the BannerImageProvider interface receive the screen-based
        // implementation. It is wired to the size resolver above and to a Monitor supplied
        // elsewhere.
        factory<BannerImageProvider> {
            ScreenBannerImageProvider(
                screenSizeDimensionProvider = get<ScreenSizeDimensionProvider>(),
                imageSizeResolver = get<BannerImageSizeResolver>(),
                monitor = get<Monitor>(),
            )
        }

        // Like the banner resolver, it is built with no arguments on every request.
        factory<GridTileDimensionCalculator> {
            GridTileDimensionCalculator()
        }
    }

@Suppress("VariableNaming")
private val snackbarModule =
    module {
        // Needs only a StringProvider. Its instance is fed into SnackbarVisualsFactory below.
        factory<NotFoundSnackbarVisualsFactory> {
            NotFoundSnackbarVisualsFactory(
                stringProvider = get<StringProvider>(),
            )
        }

        // Combines the shared Amalia visuals factory with the not-found variant defined above.
        // Each resolution builds a fresh NotFoundSnackbarVisualsFactory as well.
        factory<SnackbarVisualsFactory> {
            SnackbarVisualsFactory(
                visualsFactory = get<AmaliaSnackbarVisualsFactory>(),
                notFoundVisualsFactory = get<NotFoundSnackbarVisualsFactory>(),
            )
        }
    }

@Suppress("VariableNaming")
private val navigationModule =
    module {
        // The parsers form a chain: NavActionParser gets a LinkSegmentParser, which in turn gets a
        // UrlPageParser that none of these modules declares.
        factory<LinkSegmentParser> {
            LinkSegmentParser(
                urlPageParser = get<UrlPageParser>(),
            )
        }

        factory<NavActionParser> {
            NavActionParser(
                linkSegmentParser = get<LinkSegmentParser>(),
            )
        }
    }

@Suppress("VariableNaming")
private val trackingModule =
    module {
        // Sends interaction events through the tracking dispatcher, using events from the builder
        // factory.
        factory<VideoDestinationInteractionTracking> {
            VideoDestinationInteractionTracking(
                dispatcher = get<MCDPGTrackingDispatcher>(),
                trackingEventBuilderFactory = get<AmaliaInteractionTrackingEventBuilderFactory>(),
            )
        }

        // Because both definitions are factories, each reducer resolution creates its own
        // VideoDestinationInteractionTracking instead of sharing one.
        factory<VideoDestinationInteractionTrackingReducer> {
            VideoDestinationInteractionTrackingReducer(
                interactionTracker = get<VideoDestinationInteractionTracking>(),
            )
        }

        factory<VideoDestinationOverlayTrackingPropertiesProvider> {
            // OverlayTrackingPropertiesSource is passed as the object itself rather than resolved
            // through Koin, so it cannot be replaced by a test module.
            VideoDestinationOverlayTrackingPropertiesProvider(
                trackerProperties = OverlayTrackingPropertiesSource,
                monitor = get<Monitor>(),
                coreSettings = get<AmaliaCoreSettings>(),
            )
        }
    }

@Suppress("VariableNaming")
private val adsModule =
    module {
        // Unlike the other factories, this one reads adPropertiesProvider from the singleton UI
        // module. Resolving it therefore also triggers the registry lookup, and its error if the
        // module is missing. The ad tag properties come straight from the
        // OverlayAdPropertiesSource object rather than from Koin.
        factory<VideoDestinationOverlayAdPropertiesProviderFactory> {
            VideoDestinationOverlayAdPropertiesProviderFactory(
                adTagProperties = OverlayAdPropertiesSource,
                adPropertiesProvider = get<AmaliaVideoDestinationUiModule>().adPropertiesProvider,
            )
        }
    }

/**
 * Contains all Koin [Module]s that are relevant for the Video Destination.
 */
val videoDestinationModules: List<Module> =
    listOf(
        settingsModule,
        viewModelFactoryModule,
        viewModelModule,
        uiModule,
        snackbarModule,
        navigationModule,
        trackingModule,
        adsModule,
    )
