package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.statewebview

import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class SimpleStateWebViewViewModel : ViewModel() {
    private var loadedUrl: String? = null
    private val webViewState = mutableStateOf<WebView?>(null)

    fun getWebView() = webViewState.value

    fun loadUrl(url: String) {
        // don't update if we're already on this URL
        if (loadedUrl == url) {
            return
        }

        // Without a web view yet (the effect can run before the layout that creates it), nothing
        // is loaded, so the update after its creation loads the URL.
        getWebView()?.let {
            it.loadUrl(url)
            this.loadedUrl = url
        }
    }

    /**
     * The view model holds the WebView, so it is destroyed here and the reference is dropped so it
     * cannot be reused.
     */
    public override fun onCleared() {
        super.onCleared()
        getWebView()?.destroy()
        setWebView(null)
    }

    fun setWebView(view: WebView?) {
        webViewState.value = view
    }
}
