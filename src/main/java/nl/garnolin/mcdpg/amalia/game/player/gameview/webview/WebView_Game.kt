/*
 * WebView extensions that configure the view for the game and link it to game events in both
 * directions through objects fetched from the Amalia Koin context.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.webkit.WebView
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkEventsListener
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import org.koin.core.parameter.parametersOf

/**
 * @param onEventListener receives all the incoming game events from the game.
 */
public fun WebView.setupGameEventListener(onEventListener: (ReceivableGameEvent) -> Unit) {
    val koinInstance = AmaliaKoinContext.instance
    val jsPgsdkEventsListener: JsPgsdkEventsListener = koinInstance.withKoin {
        // onEventListener is handed to the definition as its parameter.
        get { parametersOf(onEventListener) }
    }
    // Page JavaScript reaches the listener under the name PgsdkEventBridge; Android only exposes
    // it to pages loaded after this call.
    addJavascriptInterface(jsPgsdkEventsListener, "PgsdkEventBridge")
}

public fun WebView.setupGameRequiredConfig() {
    keepScreenOn = true
    settings.apply {
        domStorageEnabled = true
        // Both the bridge and transmitGameEvent depend on JavaScript being enabled here.
        javaScriptEnabled = true
    }
}

public fun WebView.transmitGameEvent(event: TransmittableGameEvent) {
    val provider: GameJavascriptProvider = AmaliaKoinContext.instance.withKoin {
        get()
    }
    // The result callback is null, so any value the script returns is dropped.
    evaluateJavascript(provider.getPostMessageJs(event), null)
}
