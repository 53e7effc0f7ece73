/*
 * Writes a publication's player state to the DB: markAsStarted and markAsCompleted both go through
 * upsertState, which stamps the chosen state with the current time and upserts it, so the state
 * from the latest call is the one written.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateEntity.State

/**
 * Usecase for updating a publication's Game player state in the DB
 */
public class AmaliaUpdateGamePlayerStateUsecase internal constructor(
    private val dao: GamePlayerStateDao
) {
    private suspend fun upsertState(publicationId: String, state: State) {
        // updatedAt is wall-clock milliseconds since the epoch, so it follows the device clock and
        // can go backwards if that clock is changed.
        val entity = GamePlayerStateEntity(
            publicationId = publicationId,
            state = state,
            updatedAt = System.currentTimeMillis()
        )
        dao.upsert(entity)
    }

    public suspend fun markAsCompleted(publicationId: String) {
        upsertState(publicationId, State.Completed)
    }

    public suspend fun markAsStarted(publicationId: String) {
        upsertState(publicationId, State.Started)
    }
}
