/*
 * Room access to stored favourites, filtered by type: reads stream as a Flow, while writes and
 * deletes are suspend calls.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

@Dao
internal interface FavouriteDao {

    /**
     * Room re-emits this Flow whenever the Favourites table changes.
     */
    @Query("SELECT * FROM Favourites WHERE type = :type")
    fun getAllByType(type: FavouriteType): Flow<List<FavouriteEntity>>

    /**
     * REPLACE overwrites any row whose key clashes, so this both adds and updates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(item: FavouriteEntity)

    /**
     * Both id and type must match, so the same id under another type survives.
     */
    @Query("DELETE FROM Favourites WHERE id = :id AND type = :type")
    suspend fun delete(id: String, type: FavouriteType)
}
