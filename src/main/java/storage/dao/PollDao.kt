/*
 * Declares saving a poll and observing one poll by id as a Flow.
 */
package storage.dao

import kotlinx.coroutines.flow.Flow
import storage.entity.PollEntity

interface PollDao {
    suspend fun savePoll(pollEntity: PollEntity)

    fun observePoll(pollId: String): Flow<PollEntity>
}
