/*
 * Registers the miniplayer's Koin definitions, a theme factory, audio router, interaction tracker,
 * shared state repository and view model, and exposes them as one list to load together.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.di

import nl.garnolin.mcdpg.amalia.miniplayer.ui.repository.MiniplayerStateRepository
import nl.garnolin.mcdpg.amalia.miniplayer.ui.router.MiniplayerAudioRouter
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.tracking.PodcastMiniplayerInteractionTracker
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewModel
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers

import org.koin.core.module.Module
import org.koin.dsl.module

private val themeFactory: Module = module {
    factory { MiniplayerTheme.Factory(context = get()) }
}

private val routers: Module = module {
    factory { MiniplayerAudioRouter(audioIntentFactory = get()) }
}

private val tracking: Module = module {
    factory {
        PodcastMiniplayerInteractionTracker(
            trackingDispatcher = get(),
            builderFactory = get(),
        )
    }
}

private val repositories: Module = module {
    // Unlike the factory definitions here, single keeps one repository per Koin container, so
    // every view model built by the factory below shares the same miniplayer state.
    single {
        MiniplayerStateRepository(
            get(),
            get(AmaliaKoinQualifiers.ioDispatcher),
        )
    }
}

private val viewModels: Module = module {
    factory {
        MiniplayerViewModel(
            repository = get(),
            interactionTracker = get(),
            dispatcher = get(AmaliaKoinQualifiers.mainDispatcher),
        )
    }
}

/**
 * Koin resolves these lazily on each get.
 */
val miniplayerModules: List<Module> = listOf(
    themeFactory,
    routers,
    tracking,
    repositories,
    viewModels,
)
