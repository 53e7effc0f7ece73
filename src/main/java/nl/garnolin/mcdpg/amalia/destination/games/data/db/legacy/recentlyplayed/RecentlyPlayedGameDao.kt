/*
 * Opens the older mcdpg_games.db file. It creates a recently played table keyed by game id and a
 * player state table keyed by publication id. The DAO in this file counts the recently played rows
 * and reads all of them, newest created first.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameEntity.Col
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameEntity.Table

/** The storage of the games before the destination: recently played games it imports, and player states. */
internal class LegacyGamesDatabase(context: Context) : SQLiteOpenHelper(context, "mcdpg_games.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        // IF NOT EXISTS lets onCreate run without failing when these tables are already present.
        db.execSQL("CREATE TABLE IF NOT EXISTS ${Table.name} (${Col.gameId} TEXT PRIMARY KEY NOT NULL, ${Col.createdAt} INTEGER NOT NULL, ${Col.modifiedAt} INTEGER NOT NULL)")
        with(GamePlayerStateEntity.Col) {
            db.execSQL("CREATE TABLE IF NOT EXISTS ${GamePlayerStateEntity.Table.name} ($publicationId TEXT PRIMARY KEY NOT NULL, $state TEXT NOT NULL, $updatedAt INTEGER NOT NULL)")
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}

/**
 * getAll drains the cursor with toList inside use. The sequence is lazy and the cursor closes when
 * use returns, so draining it later would fail. An empty table gives an empty list.
 */
internal class RecentlyPlayedGameDao(private val database: LegacyGamesDatabase) {
    suspend fun getAllCount(): Long = DatabaseUtils.queryNumEntries(database.readableDatabase, Table.name)

    suspend fun getAll(): List<RecentlyPlayedGameEntity> =
        database.readableDatabase.query(Table.name, arrayOf(Col.gameId, Col.createdAt, Col.modifiedAt), null, null, null, null, "${Col.createdAt} DESC")
            .use { cursor ->
                generateSequence { if (cursor.moveToNext()) RecentlyPlayedGameEntity(cursor.getString(0), cursor.getLong(1), cursor.getLong(2)) else null }.toList()
            }
}
