/*
 * Wires the video player's dependencies into Koin as seven modules, which videoPlayerModules
 * collects so they can be loaded together. Most bindings are factories, so each injection builds a
 * new object. The registered video player module, the ad settings provider, the track storage and
 * the tracking params provider are singles, shared for the container's life. No module builds
 * anything until it is first requested, because createdAtStart is false. VideoPlayerFactory sits
 * on top: resolving it pulls bindings from every module here except amaliaModule.
 */
package nl.garnolin.mcdpg.amalia.video.player.di

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelector
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.ExtractorsFactory
import kotlinx.datetime.Clock
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.di.AmaliaKoinQualifierUtilPlatform
import nl.garnolin.mcdpg.amalia.video.player.AmaliaVideoPlayerModule
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsApi
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsCache
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsProvider
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsSerializer
import nl.garnolin.mcdpg.amalia.video.player.coordinator.VideoPlayerCoordinatorFactory
import nl.garnolin.mcdpg.amalia.video.player.core.VideoExoPlayerFactory
import nl.garnolin.mcdpg.amalia.video.player.core.VideoPlayerAdsLoaderFactory
import nl.garnolin.mcdpg.amalia.video.player.core.VideoPlayerFactory
import nl.garnolin.mcdpg.amalia.video.player.core.VideoPlayerProgressTicker
import nl.garnolin.mcdpg.amalia.video.player.core.VideoPlayerTrackManager
import nl.garnolin.mcdpg.amalia.video.player.core.VideoPlayerTrackStorage
import nl.garnolin.mcdpg.amalia.video.player.mapper.VideoMediaItemMapper
import nl.garnolin.mcdpg.amalia.video.player.mapper.VideoTrackMapper
import nl.garnolin.mcdpg.amalia.video.player.state.VideoPlayerStateMachine
import nl.garnolin.mcdpg.amalia.video.player.state.VideoPlayerStateReducer
import nl.garnolin.mcdpg.amalia.video.player.tracking.VideoPlayerTrackingParamsProvider
import nl.garnolin.mcdpg.amalia.video.player.tracking.VideoPlayerTrackingPropsFactory
import nl.garnolin.mcdpg.amalia.video.player.tracking.VideoPlayerTrackingReducer
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module(createdAtStart = false) {
    // Resolved lazily, so a missing registration throws IllegalStateException on first injection,
    // not at startup. If the registry returns a module of another type, the cast below throws
    // ClassCastException.
    single<AmaliaVideoPlayerModule> {
        val registry = get<AmaliaModuleRegistry>()
        val module: AmaliaModule = registry.get(AmaliaVideoPlayerModule::class)
            ?: throw IllegalStateException("No module registered for ${AmaliaVideoPlayerModule::class}")
        module as AmaliaVideoPlayerModule
    }
}

private val adSettingsModule = module(createdAtStart = false) {
    factory {
        val settings = get<AmaliaSdkSettings>()
        // Ad settings requests use the HTTP client bound under the adHttpClient qualifier, not an
        // unqualified client.
        val httpClient = get<AmaliaHttpClient>(AmaliaKoinQualifierNetwork.adHttpClient)
        AdSettingsApi(httpClient, settings)
    }
    factory { AdSettingsSerializer() }
    // Clock.System gives the cache the real wall clock. The other two arguments are resolved from
    // Koin by their parameter types.
    factory { AdSettingsCache(Clock.System, get(), get()) }
    // One provider is shared by every ads loader factory, so it holds a single api and cache
    // instance for its whole life, even though those two are factories.
    single {
        AdSettingsProvider(
            adSettingsApi = get(),
            adSettingsCache = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }
}

private val mapperModule = module(createdAtStart = false) {
    factory { VideoMediaItemMapper() }
    factory { VideoTrackMapper() }
}

private val exoPlayerModule = module(createdAtStart = false) {
    // Each injection gets a new selector that uses adaptive track selection, so no selector state
    // is shared between players.
    factory<TrackSelector> { DefaultTrackSelector(androidContext(), AdaptiveTrackSelection.Factory()) }
    // Constant-bitrate seeking lets the extractors seek in streams that carry no seek index, by
    // estimating the byte position from the bitrate.
    factory<ExtractorsFactory> { DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true) }
    // Media sources are built with the extractor settings bound just above, so the seeking
    // behaviour reaches every source.
    factory<MediaSource.Factory> { DefaultMediaSourceFactory(androidContext(), get<ExtractorsFactory>()) }
    // The track selector and media source factory are resolved by type. The looper comes from the
    // mainLooper qualifier, so players are built against the main thread's looper.
    factory { VideoExoPlayerFactory(get(), get(), get(qualifier = AmaliaKoinQualifierUtilPlatform.mainLooper)) }
}

private val stateMachineModule = module(createdAtStart = false) {
    factory { VideoPlayerStateReducer(get()) }
    factory { VideoPlayerStateMachine.Factory(get()) }
}

private val playerModule = module(createdAtStart = false) {
    factory {
        val context = androidContext()
        val adSettingsProvider = get<AdSettingsProvider>()
        val settings = get<AmaliaSdkSettings>()
        // The IMA SDK factory comes from its static getInstance() rather than from Koin.
        VideoPlayerAdsLoaderFactory(context, ImaSdkFactory.getInstance(), settings, adSettingsProvider)
    }
    // A single storage instance is injected into every track manager factory. That makes it shared
    // by all players built through them.
    single { VideoPlayerTrackStorage(get(), get()) }
    factory {
        VideoPlayerTrackManager.Factory(
            trackMapper = get(),
            trackStorage = get(),
            mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }
    factory { VideoPlayerProgressTicker() }
    factory {
        VideoPlayerFactory(
            context = androidContext(),
            adsLoaderFactory = get(),
            exoPlayerFactory = get(),
            mediaItemMapper = get(),
            progressTicker = get(),
            stateMachineFactory = get(),
            trackManagerFactory = get(),
            trackingReducerFactory = get(),
            mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }
    factory { VideoPlayerCoordinatorFactory(get()) }
}

private val trackingModule = module(createdAtStart = false) {
    // A single instance, so every consumer of tracking params reads the same provider.
    single { VideoPlayerTrackingParamsProvider() }
    factory {
        VideoPlayerTrackingReducer.Factory(
            trackingDispatcher = get(),
            propsFactory = get(),
            delayedLoopableTaskFactory = get(),
        )
    }
    factory { VideoPlayerTrackingPropsFactory() }
}

/**
 * Koin resolves across loaded modules, so order here does not matter. The list must still be
 * loaded whole for VideoPlayerFactory to resolve.
 */
internal val videoPlayerModules: List<Module> = listOf(
    amaliaModule,
    adSettingsModule,
    mapperModule,
    exoPlayerModule,
    stateMachineModule,
    playerModule,
    trackingModule,
)
