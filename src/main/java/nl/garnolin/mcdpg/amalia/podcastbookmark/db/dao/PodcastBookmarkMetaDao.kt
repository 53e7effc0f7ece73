/*
 * Reads and writes the episode-data table, one row per mc_id, holding the title, image, podcast
 * title, audio url and publication time stored for a saved episode. Rows are looked up and
 * replaced whole by id, and every field but mc_id may be null both in the table and in the entity.
 */
package nl.garnolin.mcdpg.amalia.podcastbookmark.db.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import nl.garnolin.mcdpg.amalia.podcastbookmark.db.PodcastBookmarkDatabase
import nl.garnolin.mcdpg.amalia.podcastbookmark.db.PodcastBookmarkDatabase.Companion.META_TABLE
import nl.garnolin.mcdpg.amalia.podcastbookmark.db.entity.PodcastBookmarkMetaEntity

class PodcastBookmarkMetaDao(private val database: PodcastBookmarkDatabase) {

    /**
     * The return inside use leaves the function with null and still closes the cursor, since use
     * is inline. Text columns come back as stored, including null.
     */
    fun getWithId(mcId: String): PodcastBookmarkMetaEntity? =
        database.readableDatabase.query(META_TABLE, null, "mc_id = ?", arrayOf(mcId), null, null, null).use { cursor ->
            if (!cursor.moveToFirst()) return null
            PodcastBookmarkMetaEntity(
                mcId = cursor.getString(cursor.getColumnIndexOrThrow("mc_id")),
                title = cursor.getString(cursor.getColumnIndexOrThrow("title")),
                imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("image_url")),
                podcastTitle = cursor.getString(cursor.getColumnIndexOrThrow("podcast_title")),
                audioUrl = cursor.getString(cursor.getColumnIndexOrThrow("audio_url")),
                publicationTimeStampMs = cursor.getColumnIndexOrThrow("publication_time")
                    .let { if (cursor.isNull(it)) null else cursor.getLong(it) },
            )
        }

    /**
     * Replaces any row with the same mc_id as a whole. A null field in entity is written as NULL,
     * which clears the value stored before.
     */
    fun upsert(entity: PodcastBookmarkMetaEntity) {
        val values = ContentValues().apply {
            put("mc_id", entity.mcId)
            put("title", entity.title)
            put("image_url", entity.imageUrl)
            put("podcast_title", entity.podcastTitle)
            put("audio_url", entity.audioUrl)
            put("publication_time", entity.publicationTimeStampMs)
        }
        database.writableDatabase.insertWithOnConflict(META_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }
}
