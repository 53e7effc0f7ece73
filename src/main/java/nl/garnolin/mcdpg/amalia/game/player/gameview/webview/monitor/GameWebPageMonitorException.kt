package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor

import android.webkit.WebView
import java.util.UUID

/**
 * A fault the monitor found on the game page, with the page's URL and a short id that the error
 * screen shows as its code.
 */
public class GameWebPageMonitorException(
    public val id: String,
    public val url: String?,
    cause: Throwable,
) : Exception("Game page ${url ?: "(none)"} failed [$id]: ${cause.message}", cause) {
    public companion object {
        public fun from(webView: WebView, exception: Throwable): GameWebPageMonitorException =
            GameWebPageMonitorException(UUID.randomUUID().toString().take(8), webView.url, exception)
    }
}
