package nl.garnolin.mcdpg.amalia.theme.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import org.koin.dsl.module

private val amaliaModule = module {
    // Built once and shared. The first lookup fails if the registry has no theme module or one of
    // another type.
    single {
        // Resolve the theme module registered in the Amalia module registry
        val module = get<AmaliaModuleRegistry>().get(AmaliaThemeModule::class)
            ?: error("No module registered for ${AmaliaThemeModule::class}")
        module as AmaliaThemeModule
    }
}

val themeModules = listOf(amaliaModule)
