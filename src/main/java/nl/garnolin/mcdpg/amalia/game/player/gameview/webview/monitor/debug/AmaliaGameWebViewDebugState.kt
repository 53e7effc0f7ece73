package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug


/** What a debug report about the current game page holds; Idle until a game is configured. */
public sealed interface AmaliaGameWebViewDebugState {
    public data object Idle : AmaliaGameWebViewDebugState

    public data class Ready(val data: AmaliaGameWebViewDebugData) : AmaliaGameWebViewDebugState
}
