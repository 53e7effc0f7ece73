/*
 * Maps a publication DTO field by field onto the model. Fetch failures are mapped separately: an
 * HTTP 404 becomes a not-found exception that carries the id.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationDto
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

class GamePublicationConverter {
    fun from(dto: GamePublicationDto): GamePublication = GamePublication(
        publicationId = dto.id,
        gameId = dto.gameId,
        gameVariantId = dto.gameVariantId,
        title = dto.title,
        url = dto.url,
        shareUrl = dto.shareUrl,
        thumbnailUrl = dto.thumbnail?.src.orEmpty(),
        isLandscape = dto.isLandscape,
        isPremium = dto.isPremium,
        isProgressStateSupported = dto.progressStateSupported,
        isScreenshotVerified = dto.screenshotVerified,
    )
}

/** A publication the back end doesn't have (404) is gone; other failures stay as they are. */
class GamePublicationExceptionConverter {
    fun from(id: String, e: Throwable): Throwable =
        if ((e as? AmaliaNetworkException.HttpError)?.code == 404) GamePublicationNotFoundException(id, e) else e
}

/**
 * The message includes the publication id, and the original error is kept as the cause.
 */
class GamePublicationNotFoundException(id: String, cause: Throwable) : Exception("Game publication $id not found", cause)
