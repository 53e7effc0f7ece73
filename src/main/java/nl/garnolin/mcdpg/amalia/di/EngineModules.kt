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
import org.koin.dsl.module
import z5.m_2

/**
 * Each single is built on first lookup and then reused for the life of the Koin context; each
 * factory builds a new instance on every lookup.
 */
val coreModule =
    module {
        // Parameters passed at lookup time reach a single only on its first creation; later
        // lookups get the cached instance.
        single<RetrofitFactory> { retrofitFactoryDefinition(this, it) }
        single<AmaliaRepository> { amaliaRepositoryDefinition(this, it) }
        single<PlayerManagerPool> { playerManagerPoolDefinition(this, it) }
        single<AmaliaPlaybackbackPermissionStateHolder> { playbackPermissionStateHolderDefinition(this, it) }
        single<MediaSessionRequester> { mediaSessionRequesterDefinition(this, it) }
        // A new PlayerManager.Factory is built per lookup, while the pool above stays shared.
        factory<PlayerManager.Factory> { playerManagerFactoryDefinition(this, it) }
        single<AmaliaConfigStore> { amaliaConfigStoreDefinition(this, it) }
        // Both dispatchers are looked up by qualifier; swapping the two still compiles but runs
        // work on the wrong dispatcher.
        single<AmaliaConfigFetcher> {
            AmaliaConfigFetcher(
                ioDispatcher = get(AmaliaKoinQualifiers.ioDispatcher),
                mainDispatcher = get(AmaliaKoinQualifiers.mainDispatcher),
                amaliaRepository = get(),
                amaliaConfigStore = get()
            )
        }
        // A new cache per lookup, so nothing in this module shares one cache instance.
        factory<AdSettingsCache> { AdSettingsCache(get()) }
        factory<AdSettingsRepository> { adSettingsRepositoryDefinition(this, it) }
        single<AdSettingsStateHolder> { adSettingsStateHolderDefinition(this, it) }
        factory<m_2> { playerSourceFactoryDefinition(this, it) }
        factory<ExoPlayerProvider> { exoPlayerProviderDefinition(this, it) }
    }

val factoriesModule =
    module {
        // Fails at injection if no string provider can be resolved from the graph.
        factory { ContentMetadata.Factory(stringProvider = get()) }
    }

val mediaItemRepoModule = module {
    single { AmaliaMediaItemFactory() }
}
