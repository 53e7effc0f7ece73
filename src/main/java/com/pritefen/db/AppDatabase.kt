/*
 * Stores the app's local data in one SQLite file through plain SQL, and hands it out as DAO
 * objects, each an anonymous implementation of its DAO interface. Every write goes through write
 * or delete, which change the rows and then bump the changes counter. The observe methods map that
 * counter to a fresh query, so a write to any table makes each observer read its row again. Writes
 * replace any row with the same primary key, so insert and update both act as upserts. Callers get
 * the one shared instance through getInstance.
 */
package com.pritefen.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import storage.dao.ArticleDao
import storage.dao.DateDao
import storage.dao.PollDao
import storage.dao.ReadLaterDao
import storage.dao.RegionDao
import storage.dao.TagPushDao
import storage.entity.ArticleEntity
import storage.entity.DateEntity
import storage.entity.PollEntity
import storage.entity.ReadLaterEntity
import storage.entity.RegionEntity
import storage.entity.SelectedRegionEntity
import storage.entity.TagPushEntity

/** The app's local database: articles, dates, polls, read-later items, regions and push tags. */
class AppDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, "app.db", null, 1) {

    /** Bumped on every write, so observers query again. */
    private val changes = MutableStateFlow(0)

    /**
     * Each table is keyed by its first column; the replace-on-conflict writes rely on that key to
     * overwrite a row instead of adding a second one.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE article (id TEXT PRIMARY KEY, json TEXT NOT NULL)")
        db.execSQL("CREATE TABLE date (date TEXT PRIMARY KEY)")
        // Booleans such as voted and subscribed are stored as 1 or 0 and read back with
        // getInt(...) != 0.
        db.execSQL("CREATE TABLE poll (pollId TEXT PRIMARY KEY, selectedOptionId TEXT, voted INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE read_later (articleId TEXT PRIMARY KEY, title TEXT, url TEXT, savedAt INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE region (id TEXT PRIMARY KEY, name TEXT NOT NULL)")
        db.execSQL("CREATE TABLE selected_region (id TEXT PRIMARY KEY, name TEXT NOT NULL)")
        db.execSQL("CREATE TABLE tag_push (urn TEXT PRIMARY KEY, name TEXT, subscribed INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Inserts the row or, when one with the same primary key exists, replaces it whole; then bumps
     * changes so every flow built on it queries again.
     */
    private fun write(table: String, values: ContentValues) {
        writableDatabase.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE)
        changes.value++
    }

    /**
     * A null where removes every row of the table; like write, it bumps changes even when no row
     * matched.
     */
    private fun delete(table: String, where: String?, args: Array<String>?) {
        writableDatabase.delete(table, where, args)
        changes.value++
    }

    /**
     * Runs a raw query and maps each row through row until moveToNext fails; use closes the cursor
     * once the list is built, so row must copy values out and not keep the cursor.
     */
    private fun <T> query(sql: String, args: Array<String>, row: (Cursor) -> T): List<T> =
        readableDatabase.rawQuery(sql, args).use { c -> generateSequence { if (c.moveToNext()) row(c) else null }.toList() }

    /**
     * Builds one placeholder per id for an IN clause, e.g. ["a", "b"] gives "?,?"; the ids
     * themselves go in as bound arguments.
     */
    private fun inList(ids: List<String>) = ids.joinToString(",") { "?" }

    fun articleDao(): ArticleDao = object : ArticleDao {
        override suspend fun insert(entity: ArticleEntity) =
            write("article", ContentValues().apply { put("id", entity.id); put("json", entity.json) })

        override suspend fun getAll() = query("SELECT id, json FROM article", emptyArray()) { ArticleEntity(it.getString(0), it.getString(1)) }
    }

    fun dateDao(): DateDao = object : DateDao {
        // Matches the stored text exactly and returns null when that date isn't stored.
        override suspend fun getByDate(date: String?) =
            query("SELECT date FROM date WHERE date = ?", arrayOf(date.orEmpty())) { DateEntity(it.getString(0)) }.firstOrNull()

        // The comparison is on text, so the dates come out in order only if they are stored in a
        // form that sorts as text.
        override fun deleteBefore(date: String?) = delete("date", "date < ?", arrayOf(date.orEmpty()))
    }

    fun pollDao(): PollDao = object : PollDao {
        override suspend fun savePoll(pollEntity: PollEntity) = write("poll", ContentValues().apply {
            put("pollId", pollEntity.pollId); put("selectedOptionId", pollEntity.selectedOptionId); put("voted", pollEntity.voted)
        })

        // Re-runs the query on each change to any table and drops null results, so until the poll
        // is saved the flow emits nothing.
        override fun observePoll(pollId: String): Flow<PollEntity> = changes.map {
            query("SELECT pollId, selectedOptionId, voted FROM poll WHERE pollId = ?", arrayOf(pollId)) {
                PollEntity(it.getString(0), it.getString(1), it.getInt(2) != 0)
            }.firstOrNull()
        }.filterNotNull()
    }

    fun readLaterDao(): ReadLaterDao = object : ReadLaterDao {
        // Shared by the read-later lookups: where is spliced into the SQL, its values go in as
        // args, and rows come newest savedAt first.
        private fun all(where: String, args: Array<String>) =
            query("SELECT articleId, title, url, savedAt FROM read_later $where ORDER BY savedAt DESC", args) {
                ReadLaterEntity(it.getString(0), it.getString(1), it.getString(2), it.getLong(3))
            }

        override suspend fun getByArticleId(articleId: String) = all("WHERE articleId = ?", arrayOf(articleId)).firstOrNull()
        override suspend fun getAll() = all("", emptyArray())
        // Inserts one row at a time, so changes is bumped once per item.
        override suspend fun insertAll(items: List<ReadLaterEntity>) = items.forEach { insert(it) }
        override suspend fun insert(entity: ReadLaterEntity) = write("read_later", ContentValues().apply {
            put("articleId", entity.articleId); put("title", entity.title); put("url", entity.url); put("savedAt", entity.savedAt)
        })
        override suspend fun deleteByArticleId(articleId: String) = delete("read_later", "articleId = ?", arrayOf(articleId))
        // Empties the table, then inserts the new list; each step bumps changes on its own.
        override suspend fun replaceAll(entity: List<ReadLaterEntity>) {
            delete("read_later", null, null)
            insertAll(entity)
        }
        // Same as insert: the row with this articleId is replaced whole.
        override suspend fun update(readLater: ReadLaterEntity) = insert(readLater)
    }

    fun dao(): RegionDao = object : RegionDao {
        private fun values(id: String, name: String) = ContentValues().apply { put("id", id); put("name", name) }

        // update keeps selected_region at a single row, so the first row is the chosen region, or
        // null when none is chosen.
        override suspend fun getSelectedRegion() =
            query("SELECT id, name FROM selected_region", emptyArray()) { SelectedRegionEntity(it.getString(0), it.getString(1)) }.firstOrNull()
        override suspend fun insertAll(regions: List<RegionEntity>) = regions.forEach { insert(it) }
        override suspend fun insert(regionEntity: RegionEntity) = write("region", values(regionEntity.id, regionEntity.name))
        // Clears only the chosen region; the region list itself is emptied by deleteAll.
        override suspend fun clear() = delete("selected_region", null, null)
        // Clears first so the table holds only the new choice; changes is bumped twice.
        override suspend fun update(region: RegionEntity) {
            clear()
            write("selected_region", values(region.id, region.name))
        }
        override suspend fun delete(region: SelectedRegionEntity) = delete("selected_region", "id = ?", arrayOf(region.id))
        override suspend fun getAll() = query("SELECT id, name FROM region ORDER BY name", emptyArray()) { RegionEntity(it.getString(0), it.getString(1)) }
        override suspend fun deleteAll() = delete("region", null, null)
        // Keeps only the listed regions: with ["a", "b"] every row except a and b is deleted.
        override suspend fun deleteNotIn(allRegionIds: List<String>) =
            delete("region", "id NOT IN (${inList(allRegionIds)})", allRegionIds.toTypedArray())
        override suspend fun deleteIn(allRegionIds: List<String>) =
            delete("region", "id IN (${inList(allRegionIds)})", allRegionIds.toTypedArray())
    }

    fun tagPushDao(): TagPushDao = object : TagPushDao {
        private fun all(where: String, args: Array<String>) = query("SELECT urn, name, subscribed FROM tag_push $where", args) {
            TagPushEntity(it.getString(0), it.getString(1), it.getInt(2) != 0)
        }

        override suspend fun insert(tagPushEntity: TagPushEntity) = write("tag_push", ContentValues().apply {
            put("urn", tagPushEntity.urn); put("name", tagPushEntity.name); put("subscribed", tagPushEntity.subscribed)
        })
        override suspend fun insertAll(tagPushEntities: List<TagPushEntity>) = tagPushEntities.forEach { insert(it) }
        override suspend fun delete(tagPushEntity: TagPushEntity) = deleteByUrn(tagPushEntity.urn)
        // Unlike observePoll, emits null while the tag isn't stored, and queries again on each
        // write to any table.
        override fun observeByUrn(urn: String): Flow<TagPushEntity?> = changes.map { all("WHERE urn = ?", arrayOf(urn)).firstOrNull() }
        override suspend fun getByUrn(urn: String) = all("WHERE urn = ?", arrayOf(urn)).firstOrNull()
        override suspend fun deleteByUrn(urn: String) = delete("tag_push", "urn = ?", arrayOf(urn))
        override suspend fun getAll() = all("", emptyArray())
    }

    companion object {
        /**
         * Volatile, so a thread that sees the field set also sees the fully built instance.
         */
        @Volatile private var instance: AppDatabase? = null

        /**
         * Double-checked: the lock is taken only while no instance exists, and the application
         * context is kept so the singleton holds no activity.
         */
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) { instance ?: AppDatabase(context.applicationContext).also { instance = it } }
    }
}
