/*
 * Defines the Koin bindings for the modern video UI and exposes them as one list to load together.
 * The UI module is looked up once in the module registry. The view models are built on each
 * request from a runtime parameter plus injected dependencies, and the data classes they need are
 * made fresh on each lookup. Resolution is lazy, so every injected type must already be bound in
 * the Koin graph when a binding is first requested.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.di

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.auth.AmaliaAuthModule
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.video.modern.data.auth.AmaliaVideoAuthGate
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntentResolver
import nl.garnolin.mcdpg.amalia.video.modern.data.repository.AmaliaVideoRepository
import nl.garnolin.mcdpg.amalia.video.modern.ui.AmaliaVideoModernUiModule
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.AmaliaVideoPlayerFrameConfig
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.VideoPlayerFrameViewModel
import nl.garnolin.mcdpg.amalia.video.modern.ui.render.VideoRenderFrameViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule: Module =
    module {
        // Koin caches the result after the first successful lookup; if the registry has nothing
        // for this class, error() throws an IllegalStateException.
        single<AmaliaVideoModernUiModule> {
            val registry = get<AmaliaModuleRegistry>()
            registry.get(AmaliaVideoModernUiModule::class)
                ?: error("No module registered for ${AmaliaVideoModernUiModule::class}")
        }
    }

private val viewModelModule: Module =
    module {
        // The caller must pass the frame config as a definition parameter, for example with
        // parametersOf(cfg).
        factory<VideoPlayerFrameViewModel> {
            (cfg: AmaliaVideoPlayerFrameConfig) ->
            VideoPlayerFrameViewModel(
                authGate = get<AmaliaVideoAuthGate>(),
                config = cfg,
                deviceIdProvider = get<AmaliaDeviceIdProvider>(),
                intentResolver = get<AmaliaVideoIntentResolver>(),
                stringProvider = get<StringProvider>(),
                videoRepository = get<AmaliaVideoRepository>(),
            )
        }

        // The resolver comes from the factory in dataModule, so each new view model gets its own
        // resolver instance.
        factory<VideoRenderFrameViewModel> {
            (intent: AmaliaVideoIntent) ->
            VideoRenderFrameViewModel(
                intent = intent,
                intentResolver = get(),
            )
        }
    }

// The auth gate, the repository and the resolver that the view models use.
private val dataModule: Module =
    module {
        factory { AmaliaVideoAuthGate(get<AmaliaModuleRegistry>().require<AmaliaAuthModule>().authProvider, get()) }
        // The first argument is the HTTP client bound under the mcWorldHttpClient qualifier; the
        // second is resolved by type alone.
        factory { AmaliaVideoRepository(get(AmaliaKoinQualifierNetwork.mcWorldHttpClient), get()) }
        factory { AmaliaVideoIntentResolver(get()) }
    }

/**
 * Load the whole list together, because the view model factories resolve types that are bound in
 * dataModule.
 */
val videoModernUiModules: List<Module> =
    listOf(
        amaliaModule,
        viewModelModule,
        dataModule,
    )
