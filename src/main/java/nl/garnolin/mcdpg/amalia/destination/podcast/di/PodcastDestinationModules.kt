/*
 * Registers the podcast destination's dependencies with Koin and exposes them as one list to load.
 * Settings come from the UI module instance held in the SDK registry, so anything that depends on
 * those settings fails at resolution if that module was never registered. View models get the
 * podcast id as a runtime parameter, while tracking and settings objects are shared singletons.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.di

import defaults.TrackingDefaults
import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.destination.podcast.AmaliaPodcastDestinationUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.error.SnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.DetailViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode.DetailEpisodeItemViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.EpisodeDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.HomeViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.tracking.PodcastDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.podcast.tracking.PodcastDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.podcast.tracking.PodcastDestinationInteractionTrackingReducerHome
import nl.garnolin.mcdpg.amalia.destination.podcast.tracking.PodcastDestinationTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val viewModelModule = module {
    // Positional get() calls are matched by type, and only the two dispatcher arguments are told
    // apart by qualifier, so reordering the constructor parameters means changing this list to
    // match.
    viewModel {
        HomeViewModel(
            get(),
            get(AmaliaKoinQualifiers.ioDispatcher),
            get(AmaliaKoinQualifiers.mainDispatcher),
            get(),
            get(),
            get(),
            get()
        )
    }
    // The podcastId is not in the graph, so callers must pass it as an injection parameter or
    // resolution fails.
    viewModel { (podcastId: String) ->
        DetailViewModel(
            podcastId,
            get(),
            get(),
            get(),
            get(),
            get(AmaliaKoinQualifiers.mainDispatcher)
        )
    }
    // A factory gives each resolution a new instance that is not scoped to a ViewModelStore,
    // unlike the viewModel entries above.
    factory { (podcastId: String) ->
        DetailEpisodeItemViewModel(
            podcastId,
            get(),
            get(),
            get(),
            get(AmaliaKoinQualifiers.mainDispatcher)
        )
    }
}

private val snackbarModule = module {
    factory {
        SnackbarVisualsFactory(get(), get())
    }
}

private val trackingModule = module {
    factory { PodcastDestinationInteractionTracking(get(), get()) }
    factory { PodcastDestinationInteractionTrackingReducer(get()) }
    factory { PodcastDestinationInteractionTrackingReducerHome(get()) }
    // TrackingDefaults is passed directly rather than resolved, and single shares one provider for
    // the life of the Koin context.
    single {
        PodcastDestinationTrackingPropertiesProvider(
            trackerProperties = TrackingDefaults,
            podcastMediaSourceFactory = get(),
            monitor = get(),
            coreSettings = get()
        )
    }
}

private val settingsModule = module {
    // Looked up lazily on first resolution. Throws IllegalStateException if the SDK registry has
    // no entry for this class.
    single {
        AmaliaSdkRegistry
            .getInstance()
            .moduleRegistry[AmaliaPodcastDestinationUiModule::class]
            ?: error("No module registered for ${AmaliaPodcastDestinationUiModule::class}")
    }

    // Resolving the settings triggers the registry lookup above, so it throws the same error when
    // the module is missing.
    single { get<AmaliaPodcastDestinationUiModule>().settings }
}

private val intentsModule = module {
    factory { MCDPGAudioIntentFactory.create() }
}

private val uiModule = module {
    factory { EpisodeDimensionCalculator() }
}

/**
 * Dependencies with no definition here, such as the qualified dispatchers, must come from other
 * modules loaded alongside this list.
 */
val podcastDestinationModules = listOf(
    settingsModule,
    snackbarModule,
    trackingModule,
    viewModelModule,
    intentsModule,
    uiModule
)
