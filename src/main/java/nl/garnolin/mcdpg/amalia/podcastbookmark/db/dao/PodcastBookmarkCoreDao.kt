/*
 * Reads and writes the saved-ids table, one row per saved episode with the time it was saved,
 * keyed by mc_id. Saving an id again replaces its row instead of adding one, so getAll lists each
 * id once. Its queries are read inside use, so the cursor is closed before the result is returned.
 */
package nl.garnolin.mcdpg.amalia.podcastbookmark.db.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import nl.garnolin.mcdpg.amalia.podcastbookmark.db.PodcastBookmarkDatabase
import nl.garnolin.mcdpg.amalia.podcastbookmark.db.PodcastBookmarkDatabase.Companion.CORE_TABLE
import nl.garnolin.mcdpg.amalia.podcastbookmark.db.entity.PodcastBookmarkCoreEntity

class PodcastBookmarkCoreDao(private val database: PodcastBookmarkDatabase) {

    /** Newest first. */
    fun getAll(): List<PodcastBookmarkCoreEntity> =
        database.readableDatabase.query(CORE_TABLE, null, null, null, null, null, "added_time DESC").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.toEntity() else null }.toList()
        }

    /**
     * Returns null when the id is not saved. At most one row can match, because mc_id is the
     * primary key.
     */
    fun getWithId(mcId: String): PodcastBookmarkCoreEntity? =
        database.readableDatabase.query(CORE_TABLE, null, "mc_id = ?", arrayOf(mcId), null, null, null).use { cursor ->
            if (cursor.moveToFirst()) cursor.toEntity() else null
        }

    /**
     * Saving an id that is already present replaces its row, so its new added_time moves it to the
     * front of getAll.
     */
    fun upsert(entity: PodcastBookmarkCoreEntity) {
        val values = ContentValues().apply {
            put("mc_id", entity.mcId)
            put("added_time", entity.addedTimeMillis)
        }
        database.writableDatabase.insertWithOnConflict(CORE_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun delete(mcId: String) {
        database.writableDatabase.delete(CORE_TABLE, "mc_id = ?", arrayOf(mcId))
    }

    private fun Cursor.toEntity() = PodcastBookmarkCoreEntity(
        mcId = getString(getColumnIndexOrThrow("mc_id")),
        addedTimeMillis = getLong(getColumnIndexOrThrow("added_time")),
    )
}
