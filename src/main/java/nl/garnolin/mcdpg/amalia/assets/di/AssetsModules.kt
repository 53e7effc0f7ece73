/*
 * Declares the Koin definitions for the assets layer and gathers them into one list for
 * registration. The assets module is fetched from an AmaliaModuleRegistry, which must itself be
 * resolvable from Koin, rather than being constructed here. Resources, string providers and
 * helpers are created anew on each request, while the font repository is shared.
 */
package nl.garnolin.mcdpg.amalia.assets.di

import nl.garnolin.mcdpg.amalia.assets.AmaliaContentDescriptionFormatter
import nl.garnolin.mcdpg.amalia.assets.AmaliaFontRepository
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.assets.AmaliaResourceProvider
import nl.garnolin.mcdpg.amalia.assets.AmaliaResources
import nl.garnolin.mcdpg.amalia.assets.strings.AmaliaStringProviderFactory
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.dsl.module

private val amaliaModule =
    module {
        single<AmaliaAssetsModule> {
            val registry = get<AmaliaModuleRegistry>()
            val module =
                registry.get(AmaliaAssetsModule::class)
                    ?: throw IllegalStateException("No module registered for ${AmaliaAssetsModule::class}")
            module as AmaliaAssetsModule
        }
    }

private val assetModule =
    module {
        factory {
            AmaliaResources(get())
        }
        single {
            // Declared as a single, so every consumer shares one font repository.
            AmaliaFontRepository(get())
        }
    }

private val stringProviderModule =
    module {
        factory { AmaliaStringProviderFactory() }
        factory<StringProvider> {
            val factory = get<AmaliaStringProviderFactory>()
            // Each injection builds a new provider from the settings object Koin resolves.
            factory.createFromSettings(get())
        }
    }

private val helperModule =
    module {
        factory { AmaliaResourceProvider(get()) }
        factory { AmaliaContentDescriptionFormatter(get()) }
    }

val assetsModules =
    listOf(
        amaliaModule,
        assetModule,
        stringProviderModule,
        helperModule,
    )
