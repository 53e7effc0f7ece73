/*
 * Keeps favourites in a SQLite table opened through the framework open helper and serves them as
 * one flow per type. Reads and writes share the writes counter. upsert and delete bump it after
 * they change the table, and every getAllByType flow turns each counter value into a fresh query,
 * so collectors see the table as it is after each write. The helper creates the table at version 3
 * on a new install and upgrades older files in onUpgrade.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

/** The SDK's favourites: the table Favourites (version 3: [FAVOURITES_MIGRATION_1_2], then the title and image a tile shows). */
internal class FavouritesDatabase(context: Context) : FavouriteDao {

    /**
     * The helper opens the file on the first readableDatabase or writableDatabase call, and the
     * version 3 given to the callback decides whether onCreate or onUpgrade runs.
     */
    private val helper = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(context).name("amalia_favourites.db")
            .callback(object : SupportSQLiteOpenHelper.Callback(3) {
                // A fresh install gets all five columns at once and never goes through onUpgrade.
                // The key (id, type) lets one id be a favourite under more than one type.
                override fun onCreate(db: SupportSQLiteDatabase) =
                    db.execSQL("CREATE TABLE Favourites (id TEXT NOT NULL, type TEXT NOT NULL, mountpoint TEXT, title TEXT, imageUrl TEXT, PRIMARY KEY(id, type))")

                // Runs only for files whose stored version is below 3.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                    // A version-1 file first goes through FAVOURITES_MIGRATION_1_2, and a
                    // version-2 file skips it.
                    if (oldVersion < 2) FAVOURITES_MIGRATION_1_2.migrate(db)
                    // Both older versions lack title and imageUrl, so every upgrade to 3 adds the
                    // two columns, and existing rows get null for both.
                    db.execSQL("ALTER TABLE Favourites ADD COLUMN title TEXT"); db.execSQL("ALTER TABLE Favourites ADD COLUMN imageUrl TEXT")
                }
            }).build()
    )

    // Counts the writes, so that every flow of getAllByType reads the table again after one.
    private val writes = MutableStateFlow(0)

    /**
     * A StateFlow hands a new collector its current value at once, so collecting starts with one
     * query and then queries again on each counter change. Quick successive writes may be
     * conflated into one reread, which still reads the latest table.
     */
    override fun getAllByType(type: FavouriteType): Flow<List<FavouriteEntity>> = writes.map {
        // use closes the cursor even if mapping a row throws. FavouriteType.valueOf throws for a
        // type text that names no constant, and a type with no rows gives an empty list.
        helper.readableDatabase.query("SELECT id, type, mountpoint, title, imageUrl FROM Favourites WHERE type = ?", arrayOf(type.name)).use { c ->
            generateSequence { if (c.moveToNext()) FavouriteEntity(c.getString(0), FavouriteType.valueOf(c.getString(1)), c.getString(2), c.getString(3), c.getString(4)) else null }.toList()
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun upsert(item: FavouriteEntity) {
        // A null mountpoint, title or imageUrl is written as SQL NULL.
        val values = ContentValues().apply { put("id", item.id); put("type", item.type.name); put("mountpoint", item.mountpoint); put("title", item.title); put("imageUrl", item.imageUrl) }
        // CONFLICT_REPLACE replaces a row with the same (id, type), so saving an existing
        // favourite again updates its mountpoint, title and image instead of failing.
        helper.writableDatabase.insert("Favourites", SQLiteDatabase.CONFLICT_REPLACE, values)
        // The bump comes after the write, so the reread in getAllByType sees the new row.
        writes.update { it + 1 }
    }

    override suspend fun delete(id: String, type: FavouriteType) {
        // Matching both key columns removes only the row of the given type, and an id with no row
        // deletes nothing.
        helper.writableDatabase.delete("Favourites", "id = ? AND type = ?", arrayOf(id, type.name))
        // The counter rises even when nothing was deleted, so flows query again;
        // GetFavouriteStateUseCase hides the repeated value with distinctUntilChanged.
        writes.update { it + 1 }
    }
}
