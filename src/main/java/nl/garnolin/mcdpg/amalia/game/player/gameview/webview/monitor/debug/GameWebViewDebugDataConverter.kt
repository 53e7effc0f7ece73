package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

import android.webkit.WebView
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class GameWebViewDebugDataConverter {
    fun from(webView: WebView, results: List<AmaliaResult<out WebViewVerifierResult>> = emptyList()): GameWebViewDebugData =
        GameWebViewDebugData(
            url = webView.url,
            progress = webView.progress,
            verifierResults = results.map {
                when (it) {
                    is AmaliaResult.Success -> "${it.value}"
                    is AmaliaResult.Failure -> "Failure: ${it.e.message}"
                }
            },
        )
}
