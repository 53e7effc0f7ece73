/*
 * Builds the Koin definitions for the common destination UI. One shared module instance is taken
 * from the SDK registry, and its settings are read again on every request. Screen-size calculators
 * and the provider are created fresh for each injection.
 */
package nl.garnolin.mcdpg.amalia.destination.di

import nl.garnolin.mcdpg.amalia.compose.screensize.ScreenSizeDimensionCalculator
import nl.garnolin.mcdpg.amalia.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategoryCalculator
import nl.garnolin.mcdpg.amalia.destination.AmaliaCommonDestinationUiModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry

import org.koin.core.module.Module
import org.koin.dsl.module

private val settingsModule = module {
    single<AmaliaCommonDestinationUiModule> {
        // The lookup runs only on first resolution. If nothing is registered, error throws
        // IllegalStateException at that point, not at startup.
        AmaliaSdkRegistry.getInstance().moduleRegistry.get(AmaliaCommonDestinationUiModule::class)
            ?: error("No module registered for ${AmaliaCommonDestinationUiModule::class}")
    }

    // Being a factory, each injection reads settings anew from the single module.
    factory { get<AmaliaCommonDestinationUiModule>().settings }
}

private val screenSizeModule = module {
    factory { ScreenSizeCategoryCalculator() }
    factory { ScreenSizeDimensionCalculator() }

    // context and hardwareInfo must come from another module, because this module has
    // no binding for them.
    factory {
        // Both calculators resolve to the factories above, so each provider gets new instances.
        ScreenSizeDimensionProvider(
            context = get(),
            hardwareInfo = get(),
            screenSizeCategoryCalculator = get(),
            dimensionCalculator = get(),
        )
    }
}

val commonDestinationUiModules: List<Module> = listOf(
    settingsModule,
    screenSizeModule,
)
