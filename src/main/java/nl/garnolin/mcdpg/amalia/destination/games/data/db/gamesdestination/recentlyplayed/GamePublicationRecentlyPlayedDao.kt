/*
 * Works on the recently played table of the games destination database. It counts rows, lists
 * distinct game ids by their latest play, and writes rows in batches inside one transaction.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.GamesDestinationDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntity.Col
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntity.Table

/** The played publications; a second play of one on the same day replaces the first. */
internal class GamePublicationRecentlyPlayedDao(private val database: GamesDestinationDatabase) {
    /**
     * Counts rows, not games: one game played on three different days counts as 3.
     */
    suspend fun getAllCount(): Long = DatabaseUtils.queryNumEntries(database.readableDatabase, Table.name)

    /** The ids of the games played, the most recently played first. */
    suspend fun getGameIds(): List<String> =
        database.readableDatabase.rawQuery(
            "SELECT ${Col.gameId} FROM ${Table.name} GROUP BY ${Col.gameId} ORDER BY MAX(${Col.createdAt}) DESC",
            null,
        ).use { cursor -> List(cursor.count) { cursor.moveToNext(); cursor.getString(0) } }

    /**
     * Goes through the list overload, so a single insert also runs inside a transaction.
     */
    suspend fun insert(entity: GamePublicationRecentlyPlayedEntity) = insert(listOf(entity))

    suspend fun insert(entities: List<GamePublicationRecentlyPlayedEntity>) {
        val db = database.writableDatabase
        // With a transaction, either the whole batch is stored or none of it is.
        db.beginTransaction()
        try {
            entities.forEach {
                val values = ContentValues().apply {
                    put(Col.gameId, it.gameId)
                    put(Col.gameVariantId, it.gameVariantId)
                    put(Col.publicationId, it.publicationId)
                    put(Col.dayId, it.dayId)
                    put(Col.createdAt, it.createdAt)
                }
                // A row with the same game, variant, publication and day replaces the earlier one,
                // which moves createdAt to the newer play.
                db.insertWithOnConflict(Table.name, null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
            // Reached only when no insert threw. endTransaction commits only if this flag is set,
            // and rolls back otherwise.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
