package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.GamesDestinationDatabase

/** A publication's last progress (table GamePublicationProgress) or result (GamePublicationResult), one row per publication. */
internal open class GamePublicationStatusDao(private val database: GamesDestinationDatabase, private val table: String) {
    fun upsert(publicationId: String, value: Long, unit: String, rank: Int?) {
        val values = ContentValues().apply {
            put("publicationId", publicationId)
            put("value", value)
            put("unit", unit)
            put("rank", rank)
            put("updatedAt", System.currentTimeMillis())
        }
        database.writableDatabase.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    companion object {
        fun createTable(db: SQLiteDatabase, table: String) = db.execSQL(
            "CREATE TABLE $table (publicationId TEXT NOT NULL PRIMARY KEY, value INTEGER NOT NULL, unit TEXT NOT NULL, rank INTEGER, updatedAt INTEGER NOT NULL)"
        )
    }
}

internal class GamePublicationProgressDao(database: GamesDestinationDatabase) : GamePublicationStatusDao(database, TABLE) {
    companion object {
        const val TABLE = "GamePublicationProgress"
    }
}
