/*
 * Stores each key's playback history and its saved position through two DAOs. addItem writes the
 * history entity and adds a default position row only when none exists yet. Readers fall back to
 * PositionDefault values when a key has no position row. Each private setter runs on ioDispatcher
 * and skips keys whose history entity is not persisted; otherwise it reads the current or a
 * default position row and upserts a copy with one field changed. setProgress throttles these
 * writes against a single lastProgress value shared by all keys.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class PlayerHistoryRepository(
    private val historyPositionDao: HistoryPositionDao,
    private val historyDao: HistoryDao,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Values that new position rows start with, and that readers return when a key has no position
     * row.
     */
    object PositionDefault {
        const val PROGRESS = 0L
        const val DURATION = 0L
        const val COMPLETED = false
    }

    /**
     * Last position setProgress accepted, in milliseconds. Because it starts at zero, the first
     * accepted report must be at least 3000 away from zero.
     */
    private var lastProgress = 0L

    private fun createHistoryPositionEntity(key: String): HistoryPositionEntity {
        return HistoryPositionEntity(
            key = key,
            hasBeenCompleted = PositionDefault.COMPLETED,
            totalDurationMillis = PositionDefault.DURATION,
            currentProgressMillis = PositionDefault.PROGRESS
        )
    }

    // Runs the block only when a history entity has been persisted for this key
    private suspend fun ifHistoryEntityExists(key: String, block: suspend () -> Unit) {
        if (historyDao.containsHistoryEntity(key = key).not()) {
            log("HistoryEntity for $key not yet persisted, aborting progress persistence")
            return
        }

        block()
    }

    /**
     * The history entity is upserted first, so a position row is only ever created for a key that
     * already has history.
     */
    suspend fun addItem(entry: HistoryEntity) {
        historyDao.upsert(entry)

        // Don't reset position for this key if there is an entity already
        if (getPositionEntity(key = entry.key) != null) {
            return
        }

        val positionEntity = createHistoryPositionEntity(key = entry.key)
        historyPositionDao.upsert(positionEntity)
    }

    suspend fun getDuration(key: String): Long = getPositionEntity(key = key)?.totalDurationMillis ?: PositionDefault.DURATION

    suspend fun getDurationOrNull(key: String): Long? = getPositionEntity(key = key)?.totalDurationMillis

    suspend fun getHistory() = withContext(ioDispatcher) {
        historyDao.getAll()
    }

    private suspend fun getPositionEntity(key: String) = withContext(ioDispatcher) {
        historyPositionDao.get(key = key)
    }

    /**
     * Returns saved progress divided by duration, with a zero or negative duration replaced by 1.
     * For example, progress 1500 with duration 0 gives 1500f, and progress 30000 with duration
     * 60000 gives 0.5f.
     */
    suspend fun getSavedProgressFraction(key: String): Float {
        val duration = getDurationNonZero(key = key)
        return getSavedProgressPosition(key = key).toFloat() / duration
    }

    // Zero duration causes divide by zero
    private suspend fun getDurationNonZero(key: String): Long {
        val duration = getDuration(key = key)
        return if (duration <= 0) 1L else duration
    }

    suspend fun getSavedProgressPosition(key: String): Long {
        return getPositionEntity(key = key)?.currentProgressMillis ?: PositionDefault.PROGRESS
    }

    suspend fun getSavedRemaining(key: String): Long {
        // For example, duration 60000 and progress 65000 give -5000, which is raised to 0.
        return (getDuration(key = key) - getSavedProgressPosition(key = key)).coerceAtLeast(0L)
    }

    suspend fun hasBeenCompleted(key: String): Boolean = getPositionEntity(key = key)?.hasBeenCompleted ?: PositionDefault.COMPLETED

    /**
     * A default row created here is not saved; it is only persisted when a caller upserts its
     * copy.
     */
    private suspend fun getOrCreatePositionEntity(key: String) = getPositionEntity(key = key) ?: createHistoryPositionEntity(key = key)

    suspend fun markHasBeenCompleted(key: String) {
        setHasBeenCompleted(key = key, hasBeenCompleted = true)
    }

    suspend fun resetProgress(key: String) {
        setProgressPosition(key = key, position = PositionDefault.PROGRESS)
    }

    private suspend fun setDuration(key: String, duration: Long) {
        withContext(ioDispatcher) {
            ifHistoryEntityExists(key = key) {
                val entity = getOrCreatePositionEntity(key = key).copy(totalDurationMillis = duration)
                historyPositionDao.upsert(entity)
            }
        }
    }

    private suspend fun setHasBeenCompleted(key: String, hasBeenCompleted: Boolean) {
        withContext(ioDispatcher) {
            ifHistoryEntityExists(key = key) {
                val entity = getOrCreatePositionEntity(key = key).copy(hasBeenCompleted = hasBeenCompleted)
                historyPositionDao.upsert(entity)
            }
        }
    }

    suspend fun setProgress(key: String, position: Long, duration: Long) {
        // Subtracting the smaller value from the larger gives the absolute distance. For example,
        // with lastProgress 10000, a report of 8000 is 2000 away and is skipped, while a report of
        // 5000 is 5000 away and is stored. Seeks in either direction therefore count.
        val updateIsNeeded = (position.coerceAtLeast(lastProgress) - lastProgress.coerceAtMost(position)) >= PROGRESS_UPDATE_INTERVAL
        if (!updateIsNeeded) return

        // Advances only when the history entity is there to store it, so progress reported before
        // the entity is written (a player's first progress, which adds it) is stored by the next
        // report. There is one value for all keys.
        if (!historyDao.containsHistoryEntity(key = key)) return
        lastProgress = position

        // Each setter does its own read-copy-upsert. The duration write therefore reads the row
        // the position write just saved, and both fields end up persisted.
        setProgressPosition(key = key, position = position)
        setDuration(key = key, duration = duration)
    }

    private suspend fun setProgressPosition(key: String, position: Long) {
        withContext(ioDispatcher) {
            ifHistoryEntityExists(key = key) {
                val entity = getOrCreatePositionEntity(key = key).copy(currentProgressMillis = position)
                historyPositionDao.upsert(entity)
            }
        }
    }

    private companion object {
        /**
         * Minimum change in milliseconds between the last accepted progress and a new report
         * before setProgress writes again.
         */
        const val PROGRESS_UPDATE_INTERVAL: Long = 3000
    }

}
