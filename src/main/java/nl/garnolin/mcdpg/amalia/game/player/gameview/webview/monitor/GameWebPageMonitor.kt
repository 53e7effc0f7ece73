/*
 * Watches a game web view from its creation until its page loads, reporting problems through a
 * callback from the caller and keeping a debug repository up to date. When the view is created,
 * the monitor stores the config and the initial view state, then starts a five-second timer that
 * reports a timeout unless it is cancelled first. When the page loads, the timer is cancelled and
 * every verifier runs concurrently. Failures inside the verifier results become callback errors,
 * and the combined results update the debug state. The timer is held in one shared field, so the
 * created call must come before the loaded call for the cancel to stop it.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor

import android.webkit.WebView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.GameWebViewDebugDataConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.WebViewVerifier
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.LocalStorageVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.ScreenshotVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

public class GameWebPageMonitor(
    private val webViewVerifiers: Set<WebViewVerifier>,
    private val debugRepository: AmaliaGameWebViewDebugRepository,
    private val debugDataConverter: GameWebViewDebugDataConverter,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) {

    /**
     * Holds the single pending timeout. Each creation replaces it, and a finished page load
     * cancels it.
     */
    private var timeoutJob: Job? = null

    private fun List<AmaliaResult<out WebViewVerifierResult>>.reportErrors(
        webView: WebView,
        onError: (GameWebPageMonitorException) -> Unit
    ) {
        // A verifier call that itself fails is only logged and never reaches onError. Only
        // successful calls whose result describes a failure trigger the callback.
        forEach {
            when (it) {
                is AmaliaResult.Failure -> {
                    log(it.e.message, throwable = it.e)
                }

                is AmaliaResult.Success -> {
                    reportException(it.value, onError, webView)
                }
            }
        }
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    private fun reportException(
        result: WebViewVerifierResult,
        onError: (GameWebPageMonitorException) -> Unit,
        webView: WebView
    ) {
        when (result) {
            is LocalStorageVerifiedResult.Failure -> {
                // A local storage result can carry several exceptions, so the callback fires once
                // per exception. For example, a result with two exceptions produces two onError
                // calls.
                result.exceptions.forEach {
                    onError(GameWebPageMonitorException.from(webView, it))
                }
            }

            is ScreenshotVerifiedResult.Failure -> {
                onError(
                    GameWebPageMonitorException.from(
                        webView = webView,
                        exception = result.exception
                    )
                )
            }

            is LocalStorageVerifiedResult.Success -> Unit
            is ScreenshotVerifiedResult.Success -> Unit
        }
    }

    private fun startTimeoutJob(
        coroutineScope: CoroutineScope,
        onError: (GameWebPageMonitorException) -> Unit,
        webView: WebView
    ) {
        timeoutJob?.cancel()
        // Launched on the main dispatcher so that onError runs there once the wait ends. Only the
        // delay switches to the IO dispatcher, and cancelling during the delay skips the callback.
        timeoutJob = coroutineScope.launch(mainDispatcher) {
            withContext(ioDispatcher) {
                delay(TIMEOUT_IN_MILLIS)
            }
            onError(GameWebPageMonitorException.from(webView, GameWebPageTimeoutException(TIMEOUT_IN_MILLIS)))
        }
    }

    suspend fun monitorOnGameWebPageLoaded(
        monitorSettings: AmaliaGameConfig.MonitorSettings,
        webView: WebView,
        onError: (GameWebPageMonitorException) -> Unit
    ) {
        // Stops the creation timeout before verification, so a page that loads within five seconds
        // raises no timeout error.
        timeoutJob?.cancel()
        // coroutineScope waits for all verifiers, and awaitAll returns results in the set's
        // iteration order. If a verifier throws instead of returning a Failure, the exception
        // propagates and nothing below runs.
        val results: List<AmaliaResult<out WebViewVerifierResult>> = coroutineScope {
            webViewVerifiers
                .map { verifier ->
                    async {
                        verifier.verify(
                            monitorSettings = monitorSettings,
                            webView = webView
                        )
                    }
                }.awaitAll()
        }
        results.reportErrors(webView, onError)
        // The debug state is built from the same results that were just reported, including both
        // successes and failures.
        debugRepository.updateWebViewState(
            debugDataConverter.from(
                webView,
                results
            ),
            debugDataConverter.webViewStateFrom(results)
        )
    }

    fun monitorOnGameWebViewCreated(
        config: AmaliaGameConfig,
        webView: WebView,
        coroutineScope: CoroutineScope,
        onError: (GameWebPageMonitorException) -> Unit
    ) {
        debugRepository.initConfig(config)
        // Records the view before any page has loaded, using the converter overload that takes no
        // results.
        debugRepository.updateWebViewState(debugDataConverter.from(webView))
        startTimeoutJob(coroutineScope, onError, webView)
    }

    fun monitorPgsdkEventReceived(event: String) {
        debugRepository.addPgsdkEventReceived(event)
    }

    fun monitorPgsdkEventSent(event: String) {
        debugRepository.addPgsdkEventSent(event)
    }

    companion object {
        /**
         * Time allowed between creating the web view and the page-loaded call before a timeout
         * error is reported.
         */
        private const val TIMEOUT_IN_MILLIS = 5_000L
    }
}
