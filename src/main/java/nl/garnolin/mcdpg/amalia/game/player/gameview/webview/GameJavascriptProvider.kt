/*
 * Builds JavaScript strings for a game web view: one installs a postMessage shim that forwards
 * data to a native bridge, and the other posts a mapped game event into the page.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import nl.garnolin.mcdpg.amalia.game.player.gameview.event.TransmittableGameEventMapper
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import org.intellij.lang.annotations.Language

internal class GameJavascriptProvider internal constructor(
    private val transmittableGameEventMapper: TransmittableGameEventMapper,
) {

    val subscribePostMessage: String = jsSubscribePostMessage

    /**
     * The toJsPayload output is inserted raw, so it must be a valid JavaScript expression.
     */
    fun getPostMessageJs(event: TransmittableGameEvent) =
        """
            window.postMessage(${transmittableGameEventMapper.toJsPayload(event)})  
        """.trimIndent()

    companion object {
        const val INTERFACE_NAME = "PgsdkEventBridge"

        @Language("JavaScript")
        private val jsSubscribePostMessage = """window.ReactNativeWebView = {
  postMessage: function(data) {
    $INTERFACE_NAME.onPgsdkEvent(String(data));
  }
};""".trimIndent()
    }
}
