/*
 * Lists the games destination's Koin definitions as one module. Singles cover: the settings
 * module, the back-end HTTP client, the two databases, the two DataStores and the touch points
 * repository. Everything else is a factory and is built anew for each injection. Every back-end
 * API definition uses the same qualified client. DAO factories share the single database helpers.
 * Several converters come from factory classes that receive the Koin scope and the injection
 * parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import io.ktor.serialization.kotlinx.json.json
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestStateDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report.GameStuckReportRequestDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.GamesDestinationDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.LegacyGamesDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportImageToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportMapToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportThrowableToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics.ReportThrowableInCrashlyticsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaClearGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGameStuckReportRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.AmaliaGetDynamicTouchPointByPositionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.DynamicTouchPointsPreloadUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.logging.data.AmaliaDefaultLogDataProvider
import be.pellatix.android.news.mobilehln.R
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushUsecase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The games destination's data definitions. Its back end is the games server (the setting
 * games.base.url, else the string resource).
 */
internal val gamesDestinationDataModules: List<Module> = listOf(
    module {
        // Resolves the registered settings module once, so definitions that need the host's flags
        // or cache age can take it through get().
        single { get<AmaliaModuleRegistry>().require<AmaliaDestinationGamesDataModule>() }
        // A qualifier keeps this client apart from any other AmaliaHttpClient definitions in the
        // app.
        single(AmaliaKoinQualifierDestinationGamesData.gamesDestinationBffHttpClient) {
            // Uses the network module's lenient JSON configuration for this client's content
            // negotiation.
            val lenientJson = get<kotlinx.serialization.json.Json>(AmaliaKoinQualifierNetwork.apiLenientJson)
            // A system property set before the client is first resolved wins over the string
            // resource. Because this is a single, a later change to the property has no effect.
            val baseUrl = System.getProperty("games.base.url") ?: androidContext().getString(R.string.mcdpg_games_base_url)
            AmaliaHttpClient(get<AmaliaKtorClientFactory>().createClient { json(lenientJson) }, baseUrl, get())
        }
        // Every API definition below takes the same qualified client, so all back-end calls go
        // through one instance.
        factory { GamesDestinationBffApi.DynamicTouchPoints(get(AmaliaKoinQualifierDestinationGamesData.gamesDestinationBffHttpClient)) }
        factory { GamesDestinationBffApi.Destination(get(AmaliaKoinQualifierDestinationGamesData.gamesDestinationBffHttpClient)) }
        factory { GameListsConverter(get()) }
        factory { GameShortBundlesConverter(get()) }
        // Passes the scope and any parameters given to get on to the factory class, which builds
        // the converter.
        factory { NewsItemsConverterFactory().invoke(this, it) }
        factory { RecentlyPlayedOptionItemConverterFactory().invoke(this, it) }
        factory { AmaliaGamesDestinationRepository(get(), get(), get(), get(), get()) }
        factory { GamesDestinationBffApi.Details(get(AmaliaKoinQualifierDestinationGamesData.gamesDestinationBffHttpClient)) }
        // The progress and result DAOs are built inline around the single
        // GamesDestinationDatabase; they are not registered as definitions themselves.
        factory { AmaliaGetEnrichedGameDetailsUsecase(get(), GamePublicationProgressDao(get()), GamePublicationResultDao(get()), get(), get()) }
        factory { AmaliaGamePushUsecase(get(), get()) }
        factory { GamesDestinationBffApi.Logs(get(AmaliaKoinQualifierDestinationGamesData.gamesDestinationBffHttpClient)) }
        factory { ImageConverter() }
        factory { GameListItemConverter(get()) }
        factory { DynamicBundleConverterFactory().invoke(this, it) }
        factory { DynamicTouchPointConverterFactory().invoke(this, it) }
        factory { DynamicTouchPointsConverterFactory().invoke(this, it) }
        factory { LogsPostDtoConverterFactory().invoke(this, it) }
        factory { ImageLogPostDtoConverterFactory().invoke(this, it) }
        // A single, so every injection gets the same repository and shares whatever it holds.
        single { DynamicTouchPointsRepository(get(), get()) }
        factory { GamesLogsRepository(get(), get(), get()) }
        factory { AmaliaDefaultLogDataProvider(androidContext()) }
        factory { ReportThrowableInCrashlyticsUsecase(get()) }
        factory { ReportMapToBffUsecase(get(), get()) }
        factory { ReportThrowableToBffUsecase(get()) }
        factory { ReportImageToBffUsecase(get(), get()) }
        factory { AmaliaGamesDestinationReporting(get(), get(), get(), get()) }
        factory { AmaliaGetDynamicTouchPointByPositionUsecase(get(), get()) }
        // Takes the IO dispatcher from the util module's qualifier.
        factory { DynamicTouchPointsPreloadUsecase(get(), get(), get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)) }
        // One SQLiteOpenHelper per database file; every DAO factory resolves this same instance.
        single { GamesDestinationDatabase(androidContext()) }
        single { LegacyGamesDatabase(androidContext()) }
        factory { GamePublicationRecentlyPlayedDao(get()) }
        factory { RecentlyPlayedGameDao(get()) }
        factory { DayIdProvider() }
        factory { GamePublicationRecentlyPlayedEntityFactory(get()) }
        // Singles, which keep a single DataStore per file in the process.
        single { FeedbackRequestStateDataStore(androidContext()) }
        single { GameStuckReportRequestDataStore(androidContext()) }
        factory { GamePlayerStateDao(get()) }
        factory { AmaliaFeedbackRequestStateUsecase(get(), get()) }
        factory { AmaliaGameStuckReportRequestStateUsecase(get()) }
        factory { AmaliaUpdateGamePlayerStateUsecase(get()) }
        factory { AmaliaClearGamePlayerStateUsecase(get(), get()) }
        // The migration takes six dependencies, the last of them the IO dispatcher.
        factory { RecentlyPlayedGameDatabaseMigrationUsecase(get(), get(), get(), get(), get(), get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)) }
    },
)
