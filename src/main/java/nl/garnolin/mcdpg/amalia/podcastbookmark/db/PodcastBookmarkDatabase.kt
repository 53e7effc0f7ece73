/*
 * Opens the SQLite file of saved podcast episodes and creates its two tables, both keyed by mc_id.
 * The core table holds the time each episode was saved, and the meta table holds the episode data
 * shown for it. The DAOs read and write through this helper's readable and writable database,
 * using the table names kept in the companion.
 */
package nl.garnolin.mcdpg.amalia.podcastbookmark.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import nl.garnolin.mcdpg.amalia.podcastbookmark.db.dao.PodcastBookmarkCoreDao
import nl.garnolin.mcdpg.amalia.podcastbookmark.db.dao.PodcastBookmarkMetaDao

/**
 * The saved podcast episodes: one table of saved ids, one of the episode data shown for them.
 */
class PodcastBookmarkDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, NAME, null, VERSION) {

    /**
     * Runs when the file is first created. Every meta column but mc_id may be NULL, while
     * added_time may not.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $CORE_TABLE (mc_id TEXT PRIMARY KEY NOT NULL, added_time INTEGER NOT NULL)")
        db.execSQL(
            "CREATE TABLE $META_TABLE (mc_id TEXT PRIMARY KEY NOT NULL, title TEXT, image_url TEXT, " +
                "podcast_title TEXT, audio_url TEXT, publication_time INTEGER)",
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * Each call builds a new DAO over this same helper, so every DAO works on one database.
     */
    fun coreDao(): PodcastBookmarkCoreDao = PodcastBookmarkCoreDao(this)

    fun metaDao(): PodcastBookmarkMetaDao = PodcastBookmarkMetaDao(this)

    companion object {
        private const val NAME = "amalia_podcast_bookmarks.db"
        private const val VERSION = 1
        internal const val CORE_TABLE = "podcast_bookmark_core"
        internal const val META_TABLE = "podcast_bookmark_meta"

        fun create(context: Context): PodcastBookmarkDatabase = PodcastBookmarkDatabase(context)
    }
}
