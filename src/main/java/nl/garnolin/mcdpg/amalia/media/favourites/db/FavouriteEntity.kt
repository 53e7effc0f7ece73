package nl.garnolin.mcdpg.amalia.media.favourites.db

import androidx.room.Entity
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

/**
 * A series or show the user marked as favourite (table Favourites; mountpoint since version 2).
 */
@Entity(tableName = "Favourites", primaryKeys = ["id", "type"])
internal data class FavouriteEntity(
    val id: String,
    val type: FavouriteType,
    val mountpoint: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
)
