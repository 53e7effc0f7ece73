/*
 * Copies recently played games from the legacy table into the games destination recently played
 * table in the background. invoke launches a coroutine that runs the check and the copy inside
 * safeInvoke. The copy runs only when the legacy table has rows and the destination table is
 * empty, so once an insert has added rows, later calls do nothing. Any Exception is wrapped and
 * reported, never rethrown.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting

/**
 * Migrate the game in [RecentlyPlayedGameEntity] a record in [GamePublicationRecentlyPlayedEntity].
 */
internal class RecentlyPlayedGameDatabaseMigrationUsecase(
    private val recentlyPlayedGameDao: RecentlyPlayedGameDao,
    private val gamePublicationRecentlyPlayedDao: GamePublicationRecentlyPlayedDao,
    private val dayIdProvider: DayIdProvider,
    private val entityFactory: GamePublicationRecentlyPlayedEntityFactory,
    private val reporting: AmaliaGamesDestinationReporting,
    ioDispatcher: CoroutineDispatcher,
) {

    private val scope: CoroutineScope = CoroutineScope(ioDispatcher)

    /**
     * If there are entities in the [RecentlyPlayedGameEntity] table and no entities in
     * in the [GamePublicationRecentlyPlayedEntity] table then we should migrate.
     */
    private suspend fun isMigrationNeeded() =
        (recentlyPlayedGameDao.getAllCount() > 0) && (gamePublicationRecentlyPlayedDao.getAllCount() <= 0)

    /**
     * Copy all records from the [RecentlyPlayedGameEntity] table to
     * the [GamePublicationRecentlyPlayedEntity] table.
     */
    private suspend fun migrate() {
        // Each legacy row becomes one new entity. modifiedAt is dropped, and createdAt feeds both
        // the day id and the factory's last argument.
        val items = recentlyPlayedGameDao.getAll()
            .map { item ->
                entityFactory.create(
                    item.gameId,
                    "",
                    "",
                    dayIdProvider.getDayId(item.createdAt),
                    item.createdAt
                )
            }

        // All rows go in one insert call, so three legacy rows give one call with a list of three.
        gamePublicationRecentlyPlayedDao.insert(items)
    }

    /**
     * The wrapped exception keeps the original as its cause and is only reported, so the launching
     * caller never sees the failure.
     */
    private suspend fun safeInvoke(callback: suspend () -> Unit) {
        try {
            callback.invoke()
        } catch (exception: Exception) {
            AmaliaRecentlyPlayedGameDatabaseMigrationException(
                "Failed to migrate recently played games.",
                exception
            ).also {
                reporting.reportException(it)
            }
        }
    }

    operator fun invoke() {
        // invoke returns at once while the work runs on the injected dispatcher.
        scope.launch {
            safeInvoke {
                // Example: legacy count 5 and destination count 0 migrates, but a destination
                // count of 2 skips.
                if (isMigrationNeeded()) {
                    migrate()
                }
            }
        }
    }

    class AmaliaRecentlyPlayedGameDatabaseMigrationException(
        message: String,
        cause: Throwable
    ) : IOException(message, cause)
}
