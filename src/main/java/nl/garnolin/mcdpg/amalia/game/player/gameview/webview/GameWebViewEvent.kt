/*
 * Events the game web view raises to the container. Results and progress still hold the raw value
 * and unit strings the page sent, the form that AmaliaInGameStatusDataConverter takes.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

/** What the game's web view tells the game container. */
public sealed interface GameWebViewEvent {
    public data object GameLoaded : GameWebViewEvent

    public data object InGameStarted : GameWebViewEvent

    public data object InGameCompleted : GameWebViewEvent

    public data class OpenLink(val url: String) : GameWebViewEvent

    public data class Share(val text: String, val config: Map<String, String>) : GameWebViewEvent

    /**
     * type is a free string and is not checked here.
     */
    public data class AdBreak(val type: String) : GameWebViewEvent

    public data class InGameResult(val value: String, val unit: String, val rank: Int?) : GameWebViewEvent

    public data class InGameProgress(val value: String, val unit: String, val rank: Int?) : GameWebViewEvent
}
