/*
 * Stores how far each item was played, one row per key; get returns null when none exists.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db.dao

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity

interface HistoryPositionDao {
    suspend fun upsert(entity: HistoryPositionEntity)

    suspend fun get(key: String): HistoryPositionEntity?
}
