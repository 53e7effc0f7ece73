package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import android.webkit.JavascriptInterface
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent

/**
 * A class that listens for JavaScript events and delegates the received [ReceivableGameEvent] to the [onReceiveGameEvent] callback.
 *
 * @property onReceiveGameEvent a callback function that is called when a [ReceivableGameEvent] is received.
 * @property receivableGameEventMapper a [ReceivableGameEventMapper] that is used to map the received JavaScript event data into a [ReceivableGameEvent].
 * @param mainDispatcher the [CoroutineDispatcher] that is used to launch the coroutine that receives and processes the JavaScript events.
 * @property ioDispatcher the [CoroutineDispatcher] on which the event data is mapped.
 */
public class JsPgsdkEventsListener(
    private val onReceiveGameEvent: (ReceivableGameEvent) -> Unit,
    private val receivableGameEventMapper: ReceivableGameEventMapper,
    mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {
    private val main = CoroutineScope(mainDispatcher)

    /**
     * Listens to JavaScript events and maps the received event data to a [ReceivableGameEvent] before calling the [onReceiveGameEvent] callback.
     * This function is called from JavaScript code.
     */
    @JavascriptInterface
    public fun onPgsdkEvent(data: String): Boolean {
        // JavaScript calls this on a WebView background thread, so the work is handed to the main
        // dispatcher and the call returns without waiting.
        main.launch {
            // Mapping runs on ioDispatcher so parsing never blocks the main thread.
            val receivedGameEvent = withContext(ioDispatcher) {
                receivableGameEventMapper.toReceivableGameEvent(data)
            }
            // Back on the main dispatcher, so the callback always runs there.
            onReceiveGameEvent(receivedGameEvent)
        }
        // True only means the event was accepted; mapping and the callback may still be pending.
        return true
    }
}
