/*
 * Reads and writes a publication's latest status in a table chosen at construction; the subclasses
 * only fix the table name. upsert stamps each row with the current time. find then uses that stamp
 * to skip rows written before a cutoff. The companion's createTable defines the schema for both
 * tables and is called from the database's onCreate.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.GamesDestinationDatabase

/** A publication's last progress (table GamePublicationProgress) or result (GamePublicationResult), one row per publication. */
internal open class GamePublicationStatusDao(private val database: GamesDestinationDatabase, private val table: String) {
    /**
     * A null rank is stored as SQL NULL; the rank column is the only nullable one.
     */
    fun upsert(publicationId: String, value: Long, unit: String, rank: Int?) {
        val values = ContentValues().apply {
            put("publicationId", publicationId)
            put("value", value)
            put("unit", unit)
            put("rank", rank)
            // Wall-clock milliseconds, compared against since in find. For example, since = now −
            // 86,400,000 returns only rows written within the last day.
            put("updatedAt", System.currentTimeMillis())
        }
        // publicationId is the primary key, so REPLACE overwrites any earlier row for the same
        // publication instead of adding a second one.
        database.writableDatabase.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** The stored value and unit of the publication, if stored at [since] or later. */
    fun find(publicationId: String, since: Long = 0): Pair<Long, String>? =
        database.readableDatabase.rawQuery(
            "SELECT value, unit FROM $table WHERE publicationId = ? AND updatedAt >= ?", arrayOf(publicationId, since.toString()),
        ).use { if (it.moveToFirst()) it.getLong(0) to it.getString(1) else null }

    /**
     * Shared by the progress and result tables so that both have identical columns.
     */
    companion object {
        fun createTable(db: SQLiteDatabase, table: String) = db.execSQL(
            "CREATE TABLE $table (publicationId TEXT NOT NULL PRIMARY KEY, value INTEGER NOT NULL, unit TEXT NOT NULL, rank INTEGER, updatedAt INTEGER NOT NULL)"
        )
    }
}

/**
 * Binds the shared status queries to the progress table.
 */
internal class GamePublicationProgressDao(database: GamesDestinationDatabase) : GamePublicationStatusDao(database, TABLE) {
    companion object {
        const val TABLE = "GamePublicationProgress"
    }
}
