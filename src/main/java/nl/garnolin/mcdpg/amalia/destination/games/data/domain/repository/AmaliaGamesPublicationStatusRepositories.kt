/*
 * Two small repositories that write what a game reports for a publication, its progress or its
 * final result, to their DAOs. Each one passes the model's fields straight to an upsert keyed by
 * the publication id.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult

/** Stores the progress a game reports for its publication. */
class AmaliaGamesPublicationProgressRepository internal constructor(private val dao: GamePublicationProgressDao) {
    /**
     * The arguments go in the order publicationId, value, unit, rank. rank may be null when the
     * game gives none.
     */
    fun storeProgress(progress: GamePublicationProgress) = with(progress) { dao.upsert(publicationId, value, unit, rank) }
}

/** Stores the result a game reports for its publication. */
class AmaliaGamesPublicationResultRepository internal constructor(private val dao: GamePublicationResultDao) {
    /**
     * This stores the result separately from the progress. The details page checks results first,
     * so once stored, a result wins over any progress.
     */
    fun storeResult(result: GamePublicationResult) = with(result) { dao.upsert(publicationId, value, unit, rank) }
}
