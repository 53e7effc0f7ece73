/*
 * Declares the Koin definitions of the podcast UI and gathers them in podcastUiModules. Every
 * definition except the playlist view model is a factory, so each injection gets a new instance.
 * The playlist view model takes its slug as a parameter at injection time, and the single-embed
 * factory pulls its two dispatchers by qualifier.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastPlayableMapper
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastPlaylistRepository
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiSettings
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistEmbedViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistSlug
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.AmaliaPodcastSingleEmbedViewModelFactory
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

// The podcast embeds (single episode and playlist) on the newer audio player (player.modern.audio); audioModules holds the older generation's.
// The auth gate starter and the history keys come from the audio playback module (audioPlaybackModules).

private val podcastDataModule = module {
    // The episode repository serves only the single-episode embed; the playlist repository is
    // declared in playlistEmbedModule.
    factory { AmaliaPodcastEpisodeRepository(get()) }
    factory { AmaliaPodcastPlayableMapper() }
    // The reducer factory is injected into the single-embed factory as
    // resolverTrackingReducerFactory.
    factory { AmaliaAudioPlayerModernResolverTrackingReducer.Factory(get()) }
}

private val singleEmbedModule = module {
    // Each injection builds a new factory, which resolves all its dependencies at that moment and
    // then keeps them for every view model it creates.
    factory {
        AmaliaPodcastSingleEmbedViewModelFactory(
            playerHistoryRepository = get(),
            podcastEpisodeRepository = get(),
            podcastPlayableMapper = get(),
            podcastBookmarkProvider = get(),
            authGateStarter = get(),
            stringProvider = get(),
            amaliaSdkSettings = get(),
            themeModule = get(),
            amaliaPodcastUiSettings = get(),
            podcastBookmarkUiProvider = get(),
            mainDispatcher = get(AmaliaKoinQualifiers.mainDispatcher),
            ioDispatcher = get(AmaliaKoinQualifiers.ioDispatcher),
            playerCoordinator = get(),
            playerHistoryKeyProvider = get(),
            playerControlTracking = get(),
            resolverTrackingReducerFactory = get(),
        )
    }
}

private val playlistEmbedModule = module {
    factory { AmaliaPodcastPlaylistRepository(get()) }
    // The slug must be given as the definition parameter when the view model is requested; each
    // get() resolves by the type of the constructor parameter in its position, and viewModel ties
    // the instance to the requesting owner's ViewModelStore.
    viewModel { (slug: PodcastPlaylistSlug) ->
        PodcastPlaylistEmbedViewModel(slug, get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
}

private val settingsModule = module {
    // Read from the installed module on each lookup.
    factory<AmaliaPodcastUiSettings> { get<AmaliaModuleRegistry>().require<AmaliaPodcastUiModule>().getSettings() }
}

/**
 * This list is what AmaliaPodcastUiModule.provideKoinModules returns.
 */
val podcastUiModules: List<Module> = listOf(podcastDataModule, singleEmbedModule, playlistEmbedModule, settingsModule)
