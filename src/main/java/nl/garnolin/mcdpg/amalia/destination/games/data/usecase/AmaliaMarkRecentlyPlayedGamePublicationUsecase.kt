/*
 * Marks a publication as recently played: it looks the publication up in the repository and, in
 * the success branch of that lookup, builds an entity from the publication's game id, game variant
 * id and the given publication id, then inserts it through the DAO.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.runSuspendOnSuccess

public class AmaliaMarkRecentlyPlayedGamePublicationUsecase internal constructor(
    private val publicationRepository: AmaliaGamesPublicationRepository,
    private val dao: GamePublicationRecentlyPlayedDao,
    private val entityFactory: GamePublicationRecentlyPlayedEntityFactory
) {

    public suspend operator fun invoke(publicationId: String) {
        publicationRepository
            .getPublication(publicationId)
            .runSuspendOnSuccess { publication ->

                val entity = entityFactory.create(
                    publication.gameId,
                    publication.gameVariantId,
                    publicationId
                )

                // invoke returns nothing, so callers cannot tell whether a row was written or the
                // lookup failed.
                dao.insert(entity)
            }
    }
}
