/*
 * Registers the game player's Koin bindings: publication fetching and caching, storage of progress
 * and results, the game config factory, the report use cases, theming, and the player and host
 * view models. The cache and the publication repository are singles; every other binding here is
 * made on each request. The report use cases and the player view model take a GamePlayerConfig and
 * pass it on with parametersOf, so one session's pieces are all built for the same config.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.di

import be.pellatix.android.news.mobilehln.R
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.di.AmaliaKoinQualifierDestinationGamesData
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkRecentlyPlayedGamePublicationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameConfigLogConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.ScreenStuckPayloadConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.exception.GamesDestinationPlayerExceptionFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.CurrentGameWebDebugDataUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerExceptionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerLogEventUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportScreenStuckUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerTracker
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar.ErrorSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostViewModel
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/** The game player: its publication data, its page and the host that launches it, with its reporting per player session (its [GamePlayerConfig]). */
internal val gamesDestinationPlayerModules = listOf(
    module {
        // Built on the games data module's HTTP client, chosen by its qualifier.
        factory { GamesDestinationBffApi.Publication(get(AmaliaKoinQualifierDestinationGamesData.gamesDestinationBffHttpClient)) }
        // A single, so every lookup shares one cache.
        single { GamePublicationMemoryCache() }
        // The converters are made inline, so they are not bindings of their own.
        single { AmaliaGamesPublicationRepository(get(), get(), GamePublicationConverter(), GamePublicationExceptionConverter()) }
        factory { AmaliaGamesPublicationProgressRepository(GamePublicationProgressDao(get())) }
        factory { AmaliaGamesPublicationResultRepository(GamePublicationResultDao(get())) }
        factory { AmaliaMarkRecentlyPlayedGamePublicationUsecase(get(), get(), get()) }
        // The games.base.url system property, when set, takes the place of the app's string
        // resource; it is read each time a factory is made.
        factory { AmaliaGameConfigFactory(System.getProperty("games.base.url") ?: androidContext().getString(R.string.mcdpg_games_base_url), get()) }
        factory { GameConfigLogConverter() }
        factory { ScreenStuckPayloadConverter(get()) }
        // The config must be supplied with parametersOf when this is resolved.
        factory { (config: GamePlayerConfig) -> CurrentGameWebDebugDataUsecase(config, get(), get()) }
        // The first dependency is resolved with the same config passed on, so the report belongs
        // to this player session.
        factory { (config: GamePlayerConfig) -> ReportGamesDestinationPlayerExceptionUsecase(get { parametersOf(config) }, get()) }
        factory { (config: GamePlayerConfig) -> ReportGamesDestinationPlayerLogEventUsecase(get { parametersOf(config) }, get()) }
        factory { (config: GamePlayerConfig) -> ReportScreenStuckUsecase(get { parametersOf(config) }, get(), get(), get()) }
        // Themes come from the games module binding and are read each time a provider is made.
        factory { GameDestinationPlayerThemeProvider(androidContext(), get<AmaliaDestinationGamesModule>().playerThemes) }
        factory { ErrorSnackbarVisualsFactory(get()) }
        factory { AmaliaGamesDestinationPlayerResultContract() }
        // The host view model is built with no dependencies.
        viewModel { GamePlayerHostViewModel() }
        // Takes the config from whoever resolves it. Both converters, the tracker factory and the
        // exception factory are made inline, and the IO and main dispatchers are chosen by
        // qualifier. The arguments are positional, so their order must follow the view model's
        // constructor.
        viewModel { (config: GamePlayerConfig) ->
            GamesDestinationPlayerViewModel(
                config, get(), get(), get(), get(), get(), get(), get(), GamePublicationResultConverter(), get(), GamePublicationProgressConverter(),
                get { parametersOf(config) }, GamesDestinationPlayerTracker.Factory(), get { parametersOf(config) }, GamesDestinationPlayerExceptionFactory(),
                get(AmaliaKoinQualifierUtilKotlin.ioDispatcher), get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            )
        }
    },
)
