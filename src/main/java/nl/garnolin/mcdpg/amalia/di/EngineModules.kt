/*
 * Declares the Koin modules of the playback engine and gathers them into engineModules so they can
 * be loaded together. Most core bindings delegate to definition objects that receive the resolving
 * scope and the call's parameters, so the construction details live in those objects. A single
 * binding gives one shared instance per Koin container, while a factory binding builds a new
 * instance on every lookup.
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.ads.settings.AdSettingsCache
import nl.garnolin.mcdpg.amalia.ads.settings.AdSettingsRepository
import nl.garnolin.mcdpg.amalia.ads.settings.AdSettingsStateHolder
import nl.garnolin.mcdpg.amalia.core.core.cache.AmaliaConfigFetcher
import nl.garnolin.mcdpg.amalia.core.core.cache.AmaliaConfigStore
import nl.garnolin.mcdpg.amalia.core.data.api.client.RetrofitFactory
import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.core.player.AmaliaPlaybackbackPermissionStateHolder
import nl.garnolin.mcdpg.amalia.core.player.MediaSessionRequester
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.exo.ExoPlayerProvider
import nl.garnolin.mcdpg.amalia.mediasource.mediaitem.AmaliaMediaItemFactory
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import nl.garnolin.mcdpg.amalia.state.ContentMetadata
import org.koin.core.module.Module
import org.koin.dsl.module
import androidx.media3.datasource.DefaultDataSource

val coreModule =
    module {
        // Each definition receives the resolving scope (this) and the ParametersHolder passed to
        // get (it), so it can look up its own dependencies as well as caller arguments.
        single<RetrofitFactory> { RetrofitFactoryDefinition(this, it) }
        single<AmaliaRepository> { AmaliaRepositoryDefinition(this, it) }
        single<PlayerManagerPool> { PlayerManagerPoolDefinition(this, it) }
        single<AmaliaPlaybackbackPermissionStateHolder> { PlaybackPermissionDefinition(this, it) }
        single<MediaSessionRequester> { MediaSessionRequesterDefinition(this, it) }
        // Because this is a factory, every lookup yields a new PlayerManager.Factory instead of a
        // shared one.
        factory<PlayerManager.Factory> { PlayerManagerFactoryDefinition(this, it) }
        single<AmaliaConfigStore> { AmaliaConfigStoreDefinition(this, it) }
        single<AmaliaConfigFetcher> {
            // The dispatchers are looked up by qualifier to tell the IO and main bindings apart.
            // The repository and store are resolved by type from the singles above, and Koin
            // resolves them at lookup time, so declaration order does not matter.
            AmaliaConfigFetcher(
                ioDispatcher = get(AmaliaKoinQualifiers.ioDispatcher),
                mainDispatcher = get(AmaliaKoinQualifiers.mainDispatcher),
                amaliaRepository = get(),
                amaliaConfigStore = get()
            )
        }
        factory<AdSettingsCache> { AdSettingsCache(get()) }
        factory<AdSettingsRepository> { AdSettingsRepositoryDefinition(this, it) }
        single<AdSettingsStateHolder> { AdSettingsStateHolderDefinition(this, it) }
        factory<DefaultDataSource.Factory> { DataSourceFactoryDefinition(this, it) }
        factory<ExoPlayerProvider> { ExoPlayerProviderDefinition(this, it) }
    }

val factoriesModule =
    module {
        factory { ContentMetadata.Factory(stringProvider = get()) }
    }

val mediaItemRepoModule = module {
    single { AmaliaMediaItemFactory() }
}

private val settingsModule = module {
    SettingsModule(this)
}

private val callModule = module {
    // Each call is a Module extension that adds its definitions to this module while the module
    // block runs.
    myChannelsPodcastResolverDefinition()
    myChannelsVideoResolverDefinition()
    omnyStudioClipResolverDefinition()
    omnyStudioPlaylistCallDefinition()
    targetGameAdCallDefinition()
    targetVideoAdCallDefinition()
    recommendationsCallDefinition()
    amaliaGetPodcastIdUsecaseDefinition()
    amaliaGetPodcastUsecaseDefinition()
}

private val resolversModule = module {
    ResolversModule(this)
}

private val preparersModule = module {
    PreparersModule(this)
}

private val monitoringModule = module {
    MonitoringModule(this)
}

/**
 * The private modules can only be reached through this list.
 */
val engineModules: List<Module> = listOf(
    settingsModule,
    monitoringModule,
    coreModule,
    callModule,
    factoriesModule,
    preparersModule,
    mediaItemRepoModule,
    resolversModule
)
