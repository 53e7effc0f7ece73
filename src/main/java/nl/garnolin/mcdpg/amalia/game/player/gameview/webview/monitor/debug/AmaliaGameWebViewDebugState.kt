package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig

/** What a debug report about the current game page holds; Idle until a game is configured. */
public sealed interface AmaliaGameWebViewDebugState {
    public data object Idle : AmaliaGameWebViewDebugState

    public data class Ready(val data: Data) : AmaliaGameWebViewDebugState

    public data class Data(
        val gameConfig: AmaliaGameConfig,
        val webView: GameWebViewDebugData? = null,
        val pgsdkEventsReceived: List<String> = emptyList(),
        val pgsdkEventsSent: List<String> = emptyList(),
    )
}
