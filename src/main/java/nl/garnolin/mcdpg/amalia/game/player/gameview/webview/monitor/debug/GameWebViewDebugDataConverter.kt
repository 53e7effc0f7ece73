/*
 * Turns a WebView and the results of its page checks into debug data for the repository. from
 * takes the URL, the progress and one text line per check result; webViewStateFrom picks the
 * screenshot check out of the results to build the Ready state.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

import android.webkit.WebView
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.ScreenshotVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class GameWebViewDebugDataConverter {
    fun from(webView: WebView, results: List<AmaliaResult<out WebViewVerifierResult>> = emptyList()): GameWebViewDebugData =
        GameWebViewDebugData(
            url = webView.url,
            progress = webView.progress,
            verifierResults = results.map {
                // A check that ran shows its result's toString, for example
                // LocalStorageVerifiedResult.Success with its keys; a check that could not run
                // shows its exception message.
                when (it) {
                    is AmaliaResult.Success -> "${it.value}"
                    is AmaliaResult.Failure -> "Failure: ${it.e.message}"
                }
            },
        )

    /** The loaded page's state from its checks: the screenshot check's errors, or an unknown failure when it could not run. */
    fun webViewStateFrom(results: List<AmaliaResult<out WebViewVerifierResult>>): AmaliaGameWebViewDebugData.WebViewState.Ready =
        AmaliaGameWebViewDebugData.WebViewState.Ready(
            when (val screenshot = results.firstNotNullOfOrNull { (it as? AmaliaResult.Success)?.value as? ScreenshotVerifiedResult }) {
                // Null when no result is a successful ScreenshotVerifiedResult, for example when
                // ScreenshotVerifier failed because the page had no size.
                null -> ScreenshotVerifyStatus.UnknownFailure
                is ScreenshotVerifiedResult.Failure -> ScreenshotVerifyStatus.Ready(
                    listOfNotNull(screenshot.exception.message),
                    AmaliaGameWebViewDebugData.ScreenshotVerifyDebugData(screenshot.screenshot),
                )
                // A page that passed, or whose settings skip the screenshot check, gives no errors
                // and no screenshot.
                ScreenshotVerifiedResult.Success -> ScreenshotVerifyStatus.Ready(emptyList(), null)
            }
        )
}
