package nl.garnolin.mcdpg.amalia.destination.common.ui.di

import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The installed common UI module, for the destinations that read its spacing provider.
 */
val destinationCommonUiModules: List<Module> = listOf(
    module {
        single { get<AmaliaModuleRegistry>().require<AmaliaDestinationCommonUiModule>() }
    },
)
