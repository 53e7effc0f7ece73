/*
 * Names the game player events that a tracking callback receives, heartbeats included.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.tracking

public enum class AmaliaGamePlayerTrackingEvent {
    GamePlayInitiated,
    GameStarted,
    GameHeartbeat,
    GameEnded,
    GameShare,
    GameAdStarted,
    GameAdEnded,
}
