/*
 * Holds the debug data of one game session in a StateFlow. initConfig has to run first, because
 * every other update is dropped while the state is Idle. Every write goes through
 * MutableStateFlow.update, which retries its block on a concurrent change, so parallel writers
 * don't overwrite each other.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig

/** Keeps the debug data of the game page being played, for a report about it. */
public class AmaliaGameWebViewDebugRepository {
    private val state = MutableStateFlow<AmaliaGameWebViewDebugState>(AmaliaGameWebViewDebugState.Idle)

    /**
     * Read-only view for collectors; writes only go through the methods below.
     */
    public val data: StateFlow<AmaliaGameWebViewDebugState> = state.asStateFlow()

    /** A new session starts afresh; the same session keeps what it has. */
    public fun initConfig(config: AmaliaGameConfig) {
        state.update {
            if (it is AmaliaGameWebViewDebugState.Ready && it.data.gameConfig.sessionId == config.sessionId) it
            else AmaliaGameWebViewDebugState.Ready(AmaliaGameWebViewDebugData(config))
        }
    }

    /**
     * webViewState defaults to Loading, so a call without it puts a Ready page back to Loading.
     */
    public fun updateWebViewState(webView: GameWebViewDebugData, webViewState: AmaliaGameWebViewDebugData.WebViewState = AmaliaGameWebViewDebugData.WebViewState.Loading) {
        update { copy(webView = webView, webViewState = webViewState) }
    }

    public fun addPgsdkEventReceived(event: String) {
        // The event lists grow for the whole session; each add builds a new list.
        update { copy(pgsdkEventsReceived = pgsdkEventsReceived + event) }
    }

    public fun addPgsdkEventSent(event: String) {
        update { copy(pgsdkEventsSent = pgsdkEventsSent + event) }
    }

    private fun update(block: AmaliaGameWebViewDebugData.() -> AmaliaGameWebViewDebugData) {
        // Idle stays Idle: the block runs only on Ready data.
        state.update { if (it is AmaliaGameWebViewDebugState.Ready) AmaliaGameWebViewDebugState.Ready(it.data.block()) else it }
    }
}
