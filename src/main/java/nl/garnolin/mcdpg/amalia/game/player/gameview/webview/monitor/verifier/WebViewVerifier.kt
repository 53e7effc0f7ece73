package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier

import android.webkit.WebView
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** One check of a loaded game page; a Failure result is a check that could not run. */
public interface WebViewVerifier {
    public suspend fun verify(monitorSettings: AmaliaGameConfig.MonitorSettings, webView: WebView): AmaliaResult<out WebViewVerifierResult>
}
