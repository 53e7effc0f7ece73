/*
 * Wires the podcast destination's UI into Koin as three modules, which
 * getDestinationPodcastUiModules hands over together. The first exposes the destination's module
 * instance from the registry. The second builds the share, audio intent, snackbar and tracking
 * helpers. The third declares the page view models, whose constructor arguments are resolved from
 * those and other definitions. The detail and episode view models take their id as a definition
 * parameter, so callers must pass it when they request them.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.di

import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.error.SnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode.PodcastEpisodePageViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.HomeViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareIntentProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducerDetail
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducerHome
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import tracking.TrackerProperties

// The UI module instance itself is the one registered with the SDK.
private val amaliaModule = module {
    // Koin creates singles lazily, so a missing registration only throws here on first resolution,
    // not when the modules load.
    single {
        get<AmaliaModuleRegistry>().get(AmaliaDestinationPodcastUiModule::class)
            ?: error("No module registered for ${AmaliaDestinationPodcastUiModule::class}")
    }
}

private val uiModule = module {
    single { ShareIntentProvider() }
    // androidContext() needs the Android context given when Koin starts; without it, resolving
    // this single throws.
    single { MCDPGAudioIntentFactory(androidContext(), get(), get(), get()) }
    single { SnackbarVisualsFactory(get()) }
    // TrackerProperties is passed as the object itself, not resolved from Koin.
    single { PodcastDestinationTrackingPropertiesProvider(TrackerProperties, get(), get()) }
    // Only the dispatcher is injected; the event builder factory keeps its constructor default.
    single { PodcastDestinationInteractionTracking(get()) }
    // factory, not single: each view model that asks for a reducer gets its own instance.
    factory { PodcastDestinationInteractionTrackingReducer(get()) }
    factory { PodcastDestinationInteractionTrackingReducerHome(get()) }
    factory { PodcastDestinationInteractionTrackingReducerDetail(get()) }
}

private val viewModelModule = module {
    viewModel { DefaultFavouritesViewModel(get(), get()) }
    viewModel {
        // Both dispatchers share a type, so the qualifier picks which definition each argument
        // gets.
        HomeViewModel(
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            bookmarkUseCase = get(),
            getPage = get(),
            favouritesViewModel = get(),
            module = get(),
            resetProgress = get(),
            podcastReporting = get(),
            tracking = get(),
        )
    }
    // The id comes from parametersOf at the call site; requesting this view model without it fails
    // to resolve.
    viewModel { (podcastId: String) ->
        DetailViewModel(
            podcastId = podcastId,
            getPage = get(),
            podcastBookmarkProvider = get(),
            podcastReporting = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            module = get(),
            bookmarkUseCase = get(),
            favouritesViewModel = get(),
            tracking = get(),
        )
    }
    viewModel { (episodeId: String) ->
        PodcastEpisodePageViewModel(
            episodeId = episodeId,
            bookmarkUseCase = get(),
            getPage = get(),
            module = get(),
            reporting = get(),
            trackingReducer = get(),
        )
    }
}

/**
 * Each call builds a new list over the same three module values.
 */
internal fun getDestinationPodcastUiModules(): List<Module> = listOf(amaliaModule, uiModule, viewModelModule)
