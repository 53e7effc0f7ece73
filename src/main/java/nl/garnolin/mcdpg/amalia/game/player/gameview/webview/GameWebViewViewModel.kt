/*
 * Holds the Compose-observable view state of the game web view and passes web view callbacks and
 * game events to a GameWebPageMonitor. The screen calls onGameWebViewCreated, then
 * onGameWebPageLoaded; each sets state to Ready, with the loading flag set or cleared. Monitor
 * errors always reach the caller's onError, and only those caused by a GameWebPageTimeoutException
 * also switch state to Error.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitor
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitorException
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageTimeoutException

public class GameWebViewViewModel(
    private val config: AmaliaGameConfig,
    private val gameWebPageMonitor: GameWebPageMonitor,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Only this class writes it; as Compose state, composables that read it recompose when it
     * changes.
     */
    public var state: ViewState by mutableStateOf(ViewState.Ready(isLoadingGame = true))
        private set

    public fun onGameWebViewCreated(webView: WebView, onError: (GameWebPageMonitorException) -> Unit) {
        gameWebPageMonitor.monitorOnGameWebViewCreated(config, webView, viewModelScope) {
            // Other monitor failures go to onError but leave state as it is; for a timeout, the
            // exception id becomes the error code.
            if (it.cause is GameWebPageTimeoutException) {
                state = ViewState.Error(errorCode = it.id)
            }
            onError.invoke(it)
        }
        state = ViewState.Ready(true)
    }

    public fun onGameWebPageLoaded(webView: WebView, onError: (GameWebPageMonitorException) -> Unit) {
        // The monitor call runs in a coroutine on mainDispatcher, so this method returns, and the
        // state below is set, before that call finishes.
        viewModelScope.launch(mainDispatcher) {
            gameWebPageMonitor.monitorOnGameWebPageLoaded(
                config.monitorSettings,
                webView,
                onError
            )
        }
        state = ViewState.Ready(isLoadingGame = false)
    }

    public fun onPgsdkEventReceived(event: ReceivableGameEvent) {
        gameWebPageMonitor.monitorPgsdkEventReceived("$event")
    }

    public fun onPgsdkEventSent(event: TransmittableGameEvent) {
        gameWebPageMonitor.monitorPgsdkEventSent("$event")
    }

    /**
     * This only resets state to loading; it makes no monitor call.
     */
    public fun onRetry() {
        state = ViewState.Ready(isLoadingGame = true)
    }

    public interface ViewState {
        public data object Loading : ViewState

        public data class Ready(val isLoadingGame: Boolean) : ViewState

        public data class Error(val errorCode: String) : ViewState
    }
}
