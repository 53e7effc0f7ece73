/*
 * Builds three Koin modules that create podcast UI objects and exposes them as one list. Every
 * binding is a factory, so each lookup builds a new instance. The UI module is fetched from the
 * SDK registry at lookup time, and the UI settings come from it, so the SDK must register that
 * module before these bindings are used.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.di

import g30.b_2
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiSettings
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.PodcastPlayerManagerProvider
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.AmaliaPodcastPlaylistEmbedViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.AmaliaPodcastPlaylistItemViewModelMapper
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistSubtitleProvider
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.AmaliaPodcastSingleEmbedViewModelFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import org.koin.dsl.module

// UI feature Koin modules.

private val providersModule = module {
    factory<PodcastPlayerManagerProvider.Factory> {
        // Both arguments are resolved by the constructor's parameter types, so each of those types
        // must be bound in some loaded module.
        PodcastPlayerManagerProvider.Factory(get(), get())
    }

    factory<PodcastPlaylistSubtitleProvider> {
        // The date formatter is made by passing the current Koin scope to b_2.a rather than
        // through get().
        PodcastPlaylistSubtitleProvider(
            settings = get(),
            dateFormatter = b_2.a(this),
        )
    }

    // VM
    factory<AmaliaPodcastSingleEmbedViewModelFactory> {
        // The dispatchers are looked up by qualifier, so each must be bound under that exact
        // qualifier.
        AmaliaPodcastSingleEmbedViewModelFactory(
            playerManagerProviderFactory = get(),
            playerHistoryRepository = get(),
            podcastBookmarkProvider = get(),
            authGateStarter = get(),
            stringProvider = get(),
            amaliaSdkSettings = get(),
            amaliaPodcastUiSettings = get(),
            podcastBookmarkUiProvider = get(),
            playerSourceResolver = get(),
            mainDispatcher = get(AmaliaKoinQualifiers.mainDispatcher),
            ioDispatcher = get(AmaliaKoinQualifiers.ioDispatcher),
        )
    }
}

private val podcastPlaylistEmbedModule = module {
    factory<AmaliaPodcastPlaylistItemViewModelMapper> {
        AmaliaPodcastPlaylistItemViewModelMapper(get(), get())
    }

    factory<AmaliaPodcastPlaylistEmbedViewModel> {
        AmaliaPodcastPlaylistEmbedViewModel(
            playerManagerProviderFactory = get(),
            amaliaPodcastPlaylistRepository = get(),
            viewModelMapper = get(),
            stringProvider = get(),
            interactionTracker = get(),
            authGateStarter = get(),
            podcastMediaSourceFactory = get(),
            mainDispatcher = get(AmaliaKoinQualifiers.mainDispatcher),
            ioDispatcher = get(AmaliaKoinQualifiers.ioDispatcher),
        )
    }
}

private val amaliaModule = module {
    factory<AmaliaPodcastUiModule> {
        // If nothing is registered, checkNotNull throws IllegalStateException with this message.
        // The cast then narrows the registry's result and throws ClassCastException if the entry
        // has another type.
        checkNotNull(AmaliaSdkRegistry.getInstance().getModuleRegistry().get(AmaliaPodcastUiModule::class)) {
            "No module registered for ${AmaliaPodcastUiModule::class}"
        } as AmaliaPodcastUiModule
    }

    factory<AmaliaPodcastUiSettings> {
        // This goes through the factory above on every call, so a missing registration fails here
        // too.
        get<AmaliaPodcastUiModule>().getSettings()
    }
}

/**
 * Koin resolves get() calls lazily, so lookups across these modules do not depend on their order
 * in this list.
 */
val audioModules = listOf(
    providersModule,
    podcastPlaylistEmbedModule,
    amaliaModule,
)
