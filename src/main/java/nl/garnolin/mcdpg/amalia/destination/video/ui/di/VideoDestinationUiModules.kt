/*
 * Builds the Koin dependency modules for the video destination UI and returns them as one list for
 * the app to load. A registry-backed singleton supplies the AmaliaDestinationVideoUiModule
 * instance, and both the ads factory and ProductionOverlayViewModel read its adPropertiesProvider.
 * Page view models take their page id and page config as Koin parameters when they are injected,
 * and get every other dependency through get(). Only the navigation module depends on the caller,
 * through the mountpoint passed to videoDestinationModules. All other modules are fixed top-level
 * values.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.di

import external.OverlayAdPropertiesSource
import external.OverlayTrackingPropertiesSource
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.ui.AmaliaDestinationVideoUiModule
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationType
import nl.garnolin.mcdpg.amalia.destination.video.ui.ads.VideoDestinationOverlayAdPropertiesProviderFactory
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.DefaultPushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.video.error.NotFoundSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.video.error.SnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home.VideoHomePageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist.VideoPlaylistPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.ProductionOverlayRefreshScheduler
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.ProductionOverlayViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show.VideoShowPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows.VideoShowsPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.keyword.VideoKeywordPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.segment.VideoSegmentPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationRouteParser
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.VideoDestinationLinkParser
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.VideoDestinationPageConfigParser
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.video.tracking.VideoDestinationOverlayTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

// The UI module instance itself is looked up in the Amalia module registry.
private val amaliaModule = module {
    // Because this is a single, the registry lookup runs once, the first time the module type is
    // resolved. If nothing is registered, error throws IllegalStateException at that resolution,
    // and so does every definition that calls get<AmaliaDestinationVideoUiModule>().
    single {
        get<AmaliaModuleRegistry>().get(AmaliaDestinationVideoUiModule::class)
            ?: error("No module registered for ${AmaliaDestinationVideoUiModule::class}")
    }
}

/**
 * Definitions with destructured parameters read them by position. A caller must pass the
 * parameters in the declared order, for example pageId and then config. A missing or mistyped
 * value fails when the view model is created.
 */
private val viewModelModule = module {
    viewModel {
        DefaultFavouritesViewModel(get(), get())
    }
    viewModel {
        DefaultPushSubscriptionViewModel(get(), get(), get(), get())
    }
    // Both dispatchers share a type, so they are told apart only by the qualifiers. An unqualified
    // get() here would not resolve to the intended dispatcher.
    viewModel { (config: AmaliaVideoPageConfig) ->
        VideoHomePageViewModel(
            getHomeUseCase = get(),
            module = get(),
            feedbackUseCase = get(),
            trackingReducer = get(),
            favouriteViewModel = get(),
            pushSubscriptionViewModel = get(),
            videoReporting = get(),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            pageConfig = config
        )
    }
    // Unlike its playlist, segment and keyword siblings, this definition uses named arguments. The
    // positional get() calls in those siblings depend on their constructor parameter order.
    viewModel { (pageId: String, config: AmaliaVideoPageConfig) ->
        VideoShowPageViewModel(
            showId = pageId,
            pageConfig = config,
            favouriteViewModel = get(),
            pushSubscriptionViewModel = get(),
            showPageUseCase = get(),
            trackingReducer = get(),
            videoReporting = get(),
            module = get()
        )
    }
    viewModel { (pageId: String, config: AmaliaVideoPageConfig) ->
        VideoPlaylistPageViewModel(pageId, config, get(), get(), get())
    }
    // adPropertiesProvider() is invoked here, so the view model receives its result from creation
    // time, while the factory in adsModule receives the provider itself. The refresh scheduler is
    // built directly rather than resolved, so each view model gets its own instance.
    viewModel { (pageId: String, config: AmaliaVideoPageConfig) ->
        ProductionOverlayViewModel(
            pageConfig = config,
            productionPageUseCase = get(),
            trackingReducer = get(),
            trackingPropertiesProvider = get(),
            initialProductionId = pageId,
            favouritesViewModel = get(),
            pushSubscriptionViewModal = get(),
            adProperties = get<AmaliaDestinationVideoUiModule>().adPropertiesProvider(),
            adPropertiesProvider = get<VideoDestinationOverlayAdPropertiesProviderFactory>().create(),
            refreshScheduler = ProductionOverlayRefreshScheduler(),
        )
    }
    viewModel { (config: AmaliaVideoPageConfig) ->
        VideoShowsPageViewModel(config, get(), get(), get())
    }
    viewModel { (pageId: String, config: AmaliaVideoPageConfig) ->
        VideoSegmentPageViewModel(pageId, config, get(), get(), get())
    }
    viewModel { (pageId: String, config: AmaliaVideoPageConfig) ->
        VideoKeywordPageViewModel(pageId, config, get(), get(), get())
    }
}

/**
 * As factories, these yield a new visuals factory on every injection, not a shared one.
 */
private val snackbarModule = module {
    factory<NotFoundSnackbarVisualsFactory> {
        NotFoundSnackbarVisualsFactory(get())
    }
    factory<SnackbarVisualsFactory> {
        SnackbarVisualsFactory(get(), get())
    }
}

private val trackingModule = module {
    factory {
        VideoDestinationInteractionTracking(get(), get())
    }
    factory {
        VideoDestinationInteractionTrackingReducer(get())
    }
    factory {
        // OverlayTrackingPropertiesSource is passed as a direct reference, not resolved from Koin,
        // so it cannot be replaced through module definitions.
        VideoDestinationOverlayTrackingPropertiesProvider(OverlayTrackingPropertiesSource, get(), get())
    }
}

private val adsModule = module {
    factory {
        VideoDestinationOverlayAdPropertiesProviderFactory(OverlayAdPropertiesSource, get<AmaliaDestinationVideoUiModule>().adPropertiesProvider)
    }
}

/**
 * The mountpoint is captured in the module's definitions, so each call yields a module bound to
 * that destination type.
 */
private fun navigationModule(mountpoint: MCDPGVideoDestinationType): Module = module {
    // The config parser is a single, so the link parser and the route parser resolve the same
    // instance and therefore the same mountpoint.
    single {
        VideoDestinationPageConfigParser(
            mountpoint = mountpoint,
        )
    }
    factory {
        VideoDestinationLinkParser(
            configParser = get(),
        )
    }
    factory {
        MCDPGVideoDestinationRouteParser(
            configParser = get(),
            linkParser = get(),
        )
    }
}

fun videoDestinationModules(
    mountpoint: MCDPGVideoDestinationType,
): List<Module> {
    // Only this module is created per call. The other five are shared top-level values and are
    // reused unchanged in every returned list.
    val navigationModule = navigationModule(mountpoint)

    return listOf(
        amaliaModule,
        viewModelModule,
        snackbarModule,
        trackingModule,
        adsModule,
        navigationModule,
    )
}
