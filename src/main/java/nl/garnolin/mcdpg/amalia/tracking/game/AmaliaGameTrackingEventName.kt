/*
 * Lists the trackable gameplay and ad events, each carrying a fixed snake_case name string in
 * eventName.
 */
package nl.garnolin.mcdpg.amalia.tracking.game

internal enum class AmaliaGameTrackingEventName(val eventName: String) {

    //region Game
    GamePlay("game_play"),
    GameStarted("game_started"),
    GameHeartbeat("game_heartbeat"),
    GameStop("game_stop"),
    GameEnded("game_ended"),
    GameShare("game_share"),
    //endregion

    //region Ads
    GameAdStarted("game_ad_started"),
    GameAdEnded("game_ad_ended"),
    //endregion
}
