/*
 * Writes a log line for each player action on one publication, and each line names the game, the
 * variant and the publication.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/** Tracks what the player does with one publication. */
class GamesDestinationPlayerTracker(private val publicationId: String, private val variantId: String, private val gameId: String) {

    fun trackOnClose() = log("Game $gameId ($variantId) publication $publicationId closed")

    fun trackOnShare() = log("Game $gameId ($variantId) publication $publicationId shared")

    fun trackOnPlayerEvent(event: AmaliaGamePlayerTrackingEvent) = log("Game $gameId ($variantId) publication $publicationId: $event")

    /**
     * Lets the view model build trackers; the Koin module hands it in.
     */
    class Factory {
        fun create(publicationId: String, variantId: String, gameId: String) = GamesDestinationPlayerTracker(publicationId, variantId, gameId)
    }
}
