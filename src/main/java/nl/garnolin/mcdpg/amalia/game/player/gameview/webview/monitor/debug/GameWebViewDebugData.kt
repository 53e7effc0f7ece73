package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

/** The game page as last seen: its URL, load progress and what the page checks found. */
public data class GameWebViewDebugData(
    val url: String?,
    val progress: Int,
    val verifierResults: List<String> = emptyList(),
)
