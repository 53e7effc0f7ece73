package nl.garnolin.mcdpg.amalia.di

import org.koin.core.module.Module
import org.koin.dsl.module

private val settingsModule = module {
    includes(settingsModuleDefinition())
}

private val coreModule = module {
    includes(coreModuleDefinition())
}

/**
 * Registers its definitions directly rather than including a prebuilt module.
 */
private val callModule = module {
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
    includes(resolversModuleDefinition())
}

private val factoriesModule = module {
    includes(factoriesModuleDefinition())
}

private val preparersModule = module {
    includes(preparersModuleDefinition())
}

private val monitoringModule = module {
    includes(monitoringModuleDefinition())
}

private val mediaItemRepoModule = module {
    includes(mediaItemRepoModuleDefinition())
}

/**
 * Koin resolves dependencies on request, not at load, so this order needn't follow dependency
 * order; a module left out leaves its definitions unresolvable.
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
