package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData

/** A progress that the game reports, for storing with its publication. */
internal class GamePublicationProgressConverter {
    fun from(publicationId: String, data: AmaliaInGameStatusData) = GamePublicationProgress(publicationId, data.value, data.unit.value, data.rank)
}

/** A result that the game reports, for storing with its publication. */
internal class GamePublicationResultConverter {
    fun from(publicationId: String, data: AmaliaInGameStatusData) = GamePublicationResult(publicationId, data.value, data.unit.value, data.rank)
}
