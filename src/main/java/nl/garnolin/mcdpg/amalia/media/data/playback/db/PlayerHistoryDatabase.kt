/*
 * Keeps play history in a SQLite file through SQLiteOpenHelper, in two tables keyed by the same
 * key: one row per played item and one per playback position. The two DAO objects are the way in;
 * both write through a replace-on-conflict upsert and read through a cursor helper. The DAO
 * methods are suspend but run their SQLite calls directly on the caller's thread.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity

/** The SDK's play history: what was played, and how far. */
class PlayerHistoryDatabase(context: Context) : SQLiteOpenHelper(context, "amalia_player_history.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // The column order here is what getAll reads by index; key is written in backticks here
        // and in every statement.
        db.execSQL(
            "CREATE TABLE history (`key` TEXT PRIMARY KEY, mediaId TEXT NOT NULL, sourceType TEXT NOT NULL, title TEXT, " +
                "subtitle TEXT NOT NULL, poster TEXT NOT NULL, timestamp INTEGER NOT NULL, isPremium INTEGER NOT NULL)"
        )
        db.execSQL(
            "CREATE TABLE history_position (`key` TEXT PRIMARY KEY, hasBeenCompleted INTEGER NOT NULL, " +
                "totalDurationMillis INTEGER NOT NULL, currentProgressMillis INTEGER NOT NULL)"
        )
    }

    /**
     * Does nothing, so a version change leaves the existing tables as they are.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    private fun upsert(table: String, values: ContentValues) {
        // CONFLICT_REPLACE removes the row with the same key and inserts the new one, so an upsert
        // overwrites every column.
        writableDatabase.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Reads every row into a list and closes the cursor through use, even when row throws; no rows
     * give an empty list.
     */
    private fun <T> query(sql: String, args: Array<String>, row: (Cursor) -> T): List<T> =
        readableDatabase.rawQuery(sql, args).use { c -> generateSequence { if (c.moveToNext()) row(c) else null }.toList() }

    val historyDao: HistoryDao = object : HistoryDao {
        override suspend fun upsert(entity: HistoryEntity) = upsert("history", ContentValues().apply {
            put("`key`", entity.key)
            put("mediaId", entity.mediaId)
            put("sourceType", entity.sourceType)
            put("title", entity.title)
            put("subtitle", entity.subtitle)
            put("poster", entity.poster)
            put("timestamp", entity.timestamp)
            // The Boolean is stored as 1 or 0 in the INTEGER column; getAll turns it back by
            // comparing with 1.
            put("isPremium", entity.isPremium)
        })

        override suspend fun containsHistoryEntity(key: String): Boolean =
            query("SELECT 1 FROM history WHERE `key` = ?", arrayOf(key)) { it }.isNotEmpty()

        override suspend fun getAll(): List<HistoryEntity> =
            query("SELECT * FROM history ORDER BY timestamp DESC", emptyArray()) { c ->
                HistoryEntity(
                    c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                    c.getString(4), c.getString(5), c.getLong(6), c.getInt(7) == 1,
                )
            }
    }

    val historyPositionDao: HistoryPositionDao = object : HistoryPositionDao {
        override suspend fun upsert(entity: HistoryPositionEntity) = upsert("history_position", ContentValues().apply {
            put("`key`", entity.key)
            put("hasBeenCompleted", entity.hasBeenCompleted)
            put("totalDurationMillis", entity.totalDurationMillis)
            put("currentProgressMillis", entity.currentProgressMillis)
        })

        override suspend fun get(key: String): HistoryPositionEntity? =
            query("SELECT * FROM history_position WHERE `key` = ?", arrayOf(key)) { c ->
                HistoryPositionEntity(c.getString(0), c.getInt(1) == 1, c.getLong(2), c.getLong(3))
            }.firstOrNull()
    }
}
