/*
 * Declares the games destination's Koin graph. It holds the installed module, theme factories,
 * screen-size providers, tracking, and the view models with their runtime parameters. Everything
 * except the module is a factory or a view model, so each get builds a fresh instance.
 * Dependencies are resolved by type with get(), so every constructor parameter needs a matching
 * definition somewhere in the graph.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundleViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore.ExploreViewModel
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestinationBackstackFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta.CtaThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider.DividerThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.compose.screensize.ScreenSizeDimensionCalculator
import nl.garnolin.mcdpg.amalia.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategoryCalculator
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationDefaultPropertiesProvider
import nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint.DynamicTouchPointViewModel
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle.GamesDestinationBundleInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.dynamictouchpoint.GamesDynamicTouchPointInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewModel
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The games destination's Koin definitions: the installed module itself, its theme factories,
 * tracking and view models.
 */
internal val gamesDestinationModules: List<Module> = listOf(
    module {
        // The module must be registered in AmaliaModuleRegistry before this is first resolved.
        // Otherwise resolution fails with error. As a single, the lookup runs once, and that
        // instance is reused afterwards.
        single<AmaliaDestinationGamesModule> {
            get<AmaliaModuleRegistry>().get(AmaliaDestinationGamesModule::class)
                ?: error("No module registered for ${AmaliaDestinationGamesModule::class}")
        }
        factory { FontFamilyFactory() }
        // The Definition classes are called with this scope and the parameters passed in as it, so
        // any parameters of the get call reach them.
        factory { ColorFactoryDefinition().invoke(this, it) }
        factory { TabsThemeDataDefinition().invoke(this, it) }
        factory { ToolbarThemeDataDefinition().invoke(this, it) }
        factory { CoachMarkThemeDataDefinition().invoke(this, it) }
        factory { GameItemThemeDataDefinition().invoke(this, it) }
        factory { GameStateThemeDataDefinition().invoke(this, it) }
        factory { SectionThemeDataDefinition().invoke(this, it) }
        factory { SkeletonThemeDataDefinition().invoke(this, it) }
        factory { DynamicBundleThemeDataDefinition().invoke(this, it) }
        factory { MaterialThemeDataDefinition().invoke(this, it) }
        factory { SpotlightThemeDataDefinition().invoke(this, it) }
        factory { CarouselChipsThemeDataDefinition().invoke(this, it) }
        factory { PushThemeDataDefinition().invoke(this, it) }
        factory { DialogThemeDataDefinition().invoke(this, it) }
        factory { HomeRecentlyPlayedDimensionsThemeDataDefinition().invoke(this, it) }
        // The cast fixes the type this factory is registered under. Without it, Koin would
        // register the Factory class's own type, and lookups for
        // HomeRecentlyPlayedThemeData.Factory would fail.
        factory { RecentlyPlayedThemeFactory().invoke(this, it) as HomeRecentlyPlayedThemeData.Factory }
        factory { ShortBundlesThemeFactory().invoke(this, it) as HomeShortBundlesDimensionsThemeData.Factory }
        // Two dependencies come from the graph, while the size category and dimension calculators
        // are built fresh for each provider.
        factory { ScreenSizeDimensionProvider(get(), get(), ScreenSizeCategoryCalculator(), ScreenSizeDimensionCalculator()) }
        factory { HomePageScreenSizeDimensionProvider(get()) }
        factory { HomeNewsItemDimensionsThemeData.Factory(get()) }
        factory { HomeNewsItemsThemeData.Factory(get(), get(), get()) }
        factory { CtaThemeData.Factory(get(), get()) }
        factory { DividerThemeData.Factory() }
        // The nineteen get() calls are matched to the constructor's parameters by position and
        // type. Adding a parameter means adding a get() here, plus a definition for its type.
        factory {
            ThemeDataFactory(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(),
            )
        }
        factory { ThemeDataProviderDefinition().invoke(this, it) }
        factory { NavigationDestinationBackstackFactory() }
        factory { GamesDestinationTrackingDispatcher(get()) }
        factory { GamesDestinationAnalyticsEventFactory(GamesDestinationDefaultPropertiesProvider()) }
        factory { GamesDynamicTouchPointInteractionTrackingReducer(get(), get()) }
        factory { GamesDestinationBundleInteractionTrackingReducer(get(), get()) }
        factory { GamesDestinationDetailInteractionTrackingReducer(get(), get()) }
        // This adds the view-state converter definitions to this same module.
        viewStateConverterModule()
        factory { DetailsUsecase(get(), get(), get()) }
        // The caller must pass parametersOf(gameId, variant) in this order. The destructuring
        // reads them by position and type.
        viewModel { (gameId: String, variant: NavigationDestination.Details.Variant) ->
            DetailsViewModel(
                gameId, variant, get(), get(), get(), get(), get(),
                get(AmaliaKoinQualifierUtilKotlin.ioDispatcher), get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            )
        }
        viewModel { HomeViewModel(get(), get()) }
        viewModel {
            ExploreViewModel(
                get(), get(), get(), get(), get(),
                get(AmaliaKoinQualifierUtilKotlin.ioDispatcher), get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            )
        }
        // The bundleId from parametersOf is the first constructor argument. The view model then
        // uses it to load that bundle.
        viewModel { (bundleId: String) ->
            BundleViewModel(
                bundleId, get(), get(), get(),
                get(AmaliaKoinQualifierUtilKotlin.ioDispatcher), get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            )
        }
        // The position arrives as a raw String from parametersOf. It must be passed when the view
        // model is requested.
        viewModel { (position: String) ->
            DynamicTouchPointViewModel(
                position, get(), get(),
                get(AmaliaKoinQualifierUtilKotlin.ioDispatcher), get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            )
        }
    },
)
