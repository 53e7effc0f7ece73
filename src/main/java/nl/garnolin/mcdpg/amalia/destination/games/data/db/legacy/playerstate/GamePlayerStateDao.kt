/*
 * Describes a publication's player state, stored as an enum name with an update time, in the
 * legacy database. The DAO keeps one row per publication and prunes rows by age.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.LegacyGamesDatabase

/** How far the player got in a publication, and when that was last set. */
data class GamePlayerStateEntity(val publicationId: String, val state: State, val updatedAt: Long) {
    enum class State { Started, Completed }

    object Table {
        const val name = "GamePlayerState"
    }

    object Col {
        const val publicationId = "publicationId"
        const val state = "state"
        const val updatedAt = "updatedAt"
    }
}

/** The player states, one per publication. */
internal class GamePlayerStateDao(private val database: LegacyGamesDatabase) {
    suspend fun upsert(entity: GamePlayerStateEntity) {
        val values = ContentValues().apply {
            put(GamePlayerStateEntity.Col.publicationId, entity.publicationId)
            // The state is stored as its enum entry's name, so renaming an entry changes what gets
            // written.
            put(GamePlayerStateEntity.Col.state, entity.state.name)
            put(GamePlayerStateEntity.Col.updatedAt, entity.updatedAt)
        }
        // A second upsert for the same publicationId replaces the row, including its state and
        // updatedAt.
        database.writableDatabase.insertWithOnConflict(GamePlayerStateEntity.Table.name, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * The bound string is compared numerically with the INTEGER column, and the comparison is
     * strict. With timestamp 1000, a row at 999 is deleted and a row at 1000 is kept.
     */
    suspend fun deleteWhereTimestampUpdatedOlderThan(timestamp: Long) {
        database.writableDatabase.delete(GamePlayerStateEntity.Table.name, "${GamePlayerStateEntity.Col.updatedAt} < ?", arrayOf(timestamp.toString()))
    }
}
