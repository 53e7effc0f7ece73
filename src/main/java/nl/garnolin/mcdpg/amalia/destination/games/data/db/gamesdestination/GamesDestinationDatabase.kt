/*
 * Opens the games destination's SQLite file at schema version 1 and creates three tables the first
 * time. The recently played table has one row per game, variant, publication and day. The progress
 * table and the result table are both built by the shared status DAO's createTable, so they have
 * the same columns. onUpgrade does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationStatusDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntity

/** The games destination's own storage. */
internal class GamesDestinationDatabase(context: Context) : SQLiteOpenHelper(context, "mcdpg_games_destination.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        with(GamePublicationRecentlyPlayedEntity.Col) {
            // The four-column primary key lets the DAO's replace-on-conflict keep one row per
            // publication per day. Column names come from the entity's Col object, so the DAO and
            // this DDL stay in step.
            db.execSQL(
                "CREATE TABLE ${GamePublicationRecentlyPlayedEntity.Table.name} ($gameId TEXT NOT NULL, $gameVariantId TEXT NOT NULL, " +
                    "$publicationId TEXT NOT NULL, $dayId INTEGER NOT NULL, $createdAt INTEGER NOT NULL, " +
                    "PRIMARY KEY ($gameId, $gameVariantId, $publicationId, $dayId))"
            )
        }
        // The progress and result tables use the same schema and differ only in their table names.
        GamePublicationStatusDao.createTable(db, GamePublicationProgressDao.TABLE)
        GamePublicationStatusDao.createTable(db, GamePublicationResultDao.TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
