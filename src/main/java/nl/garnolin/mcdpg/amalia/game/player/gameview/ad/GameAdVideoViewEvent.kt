/*
 * States the ad video view reports; GameAd maps each one to a GameAdEvent.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

internal enum class GameAdVideoViewEvent {
    Ready,
    Completed,
    Error,
    Loading
}
