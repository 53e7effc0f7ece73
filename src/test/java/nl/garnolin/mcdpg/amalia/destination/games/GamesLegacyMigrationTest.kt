/*
 * Checks that the migration use case copies recently played rows from the legacy SQLite database
 * into the new DAO-backed table, and only while that table is empty. playedBefore writes rows
 * straight into the legacy table. migrate starts the use case and polls the new table's count,
 * because the copy completes asynchronously.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import android.content.ContentValues
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.LegacyGamesDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameEntity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The recently played games of the storage before the destination move into its own, once. */
@RunWith(RobolectricTestRunner::class)
class GamesLegacyMigrationTest {

    private val koin = AmaliaKoinContext.getInstance().requireKoin("test")
    private val migrated = koin.get<GamePublicationRecentlyPlayedDao>()

    private fun migrate(): Long {
        koin.get<RecentlyPlayedGameDatabaseMigrationUsecase>().invoke()
        // Returns the first non-zero count, or 0 once about 5 s pass with nothing copied.
        repeat(100) {
            val count = runBlocking { migrated.getAllCount() }
            if (count > 0) return count
            Thread.sleep(50)
        }
        return 0
    }

    private fun playedBefore(gameId: String, at: Long) {
        val values = ContentValues().apply {
            put(RecentlyPlayedGameEntity.Col.gameId, gameId)
            put(RecentlyPlayedGameEntity.Col.createdAt, at)
            put(RecentlyPlayedGameEntity.Col.modifiedAt, at)
        }
        // The row goes in through the raw SQLite insert on the legacy table named by
        // RecentlyPlayedGameEntity.
        koin.get<LegacyGamesDatabase>().writableDatabase.insert(RecentlyPlayedGameEntity.Table.name, null, values)
    }

    @Test
    fun legacyGamesAreCopiedOnlyWhileTheNewTableIsEmpty() {
        playedBefore("sudoku-daily", 1_700_000_000_000)
        playedBefore("word-grid", 1_700_100_000_000)
        // Both legacy rows arrive in the new table, which was empty.
        assertEquals(2, migrate())

        // With rows in the new table, a later run copies nothing more.
        playedBefore("kart-race", 1_700_200_000_000)
        koin.get<RecentlyPlayedGameDatabaseMigrationUsecase>().invoke()
        // Nothing is expected to change, so there is no count to wait for, and a fixed pause gives
        // the asynchronous run time to finish.
        Thread.sleep(500)
        // The count is still 2: kart-race, added to the legacy table after the first copy, is not
        // carried over because the new table already has rows.
        assertEquals(2, runBlocking { migrated.getAllCount() })
    }
}
