package nl.garnolin.mcdpg.amalia.destination.games.player.data.exception

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException

/** A game player error as reported: the exception with the game, variant and publication it happened in. */
internal class GamesDestinationPlayerExceptionFactory {
    fun create(gameId: String, variantId: String, publicationId: String, exception: AmaliaGameException): Throwable =
        GamesDestinationPlayerException("Game $gameId, variant $variantId, publication $publicationId: ${exception.message}", exception)
}

internal class GamesDestinationPlayerException(message: String, cause: Throwable) : Exception(message, cause)
