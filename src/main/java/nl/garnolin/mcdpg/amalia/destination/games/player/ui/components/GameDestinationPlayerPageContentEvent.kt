/*
 * Sealed set of events reaching the player page, so a when over it can be exhaustive. Close, Share
 * and Feedback are plain objects with no data, as are GameLoaded, InGameStarted and
 * InGameCompleted. TrackPlayer, Error, InGameResult and InGameProgress carry a tracking event, a
 * game exception or in-game status data.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent

/** What the player page's toolbar and game container report to the page. */
internal sealed interface GameDestinationPlayerPageContentEvent {
    data object Close : GameDestinationPlayerPageContentEvent
    data object Share : GameDestinationPlayerPageContentEvent
    data object Feedback : GameDestinationPlayerPageContentEvent
    data class TrackPlayer(val event: AmaliaGamePlayerTrackingEvent) : GameDestinationPlayerPageContentEvent
    data class Error(val error: AmaliaGameException) : GameDestinationPlayerPageContentEvent
    data object GameLoaded : GameDestinationPlayerPageContentEvent
    data object InGameStarted : GameDestinationPlayerPageContentEvent
    data object InGameCompleted : GameDestinationPlayerPageContentEvent
    /**
     * InGameResult and InGameProgress carry the same AmaliaInGameStatusData type, so only the
     * event type tells them apart.
     */
    data class InGameResult(val data: AmaliaInGameStatusData) : GameDestinationPlayerPageContentEvent
    data class InGameProgress(val data: AmaliaInGameStatusData) : GameDestinationPlayerPageContentEvent
}
