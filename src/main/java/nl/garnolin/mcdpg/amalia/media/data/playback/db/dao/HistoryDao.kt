/*
 * Reads and writes played items; PlayerHistoryDatabase implements it over its history table.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db.dao

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity

interface HistoryDao {
    suspend fun upsert(entity: HistoryEntity)

    suspend fun containsHistoryEntity(key: String): Boolean

    suspend fun getAll(): List<HistoryEntity>
}
