/*
 * Decides whether to ask the user to report a stuck game screen, and sends that report. Web view
 * debug data is narrowed to Ready states and becomes a report payload only when screenshot
 * verification finished with errors; every other case maps to null. The prompt flow combines that
 * payload with the stored request setting and a local flag, which each of the three actions sets.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGameStuckReportRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.ScreenStuckPayloadConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugData

class ReportScreenStuckUsecase internal constructor(
    private val debugDataUsecase: CurrentGameWebDebugDataUsecase,
    private val reporting: AmaliaGamesDestinationReporting,
    private val converter: ScreenStuckPayloadConverter,
    private val stateUsecase: AmaliaGameStuckReportRequestStateUsecase
) {
    /**
     * Set true by every action, and never reset within this instance.
     */
    private val isReported = MutableStateFlow(false)

    /**
     * Must stay above askForReportScreenStuck, because property initializers run top to bottom and
     * combine would otherwise get null.
     */
    private val screenStuckFlow = getScreenStuckFlow()

    /**
     * Emits only once all three sources have emitted; repeated equal results are dropped.
     */
    val askForReportScreenStuck: Flow<Boolean> = combine(
        stateUsecase.shouldRequest,
        screenStuckFlow,
        isReported
    ) { shouldRequest, debugData, isReported ->
        shouldRequest && debugData != null && !isReported
    }.distinctUntilChanged()

    private fun getScreenStuckFlow() = debugDataUsecase.data
        .filter {
            it.data.webViewState is AmaliaGameWebViewDebugData.WebViewState.Ready
        }
        .map {
            // Only Ready states pass the filter above, so this cast depends on it.
            val webViewState = it.data.webViewState as AmaliaGameWebViewDebugData.WebViewState.Ready
            when (val screenshotVerifyStatus = webViewState.screenshotVerifyStatus) {
                AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus.Verifying,
                AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus.UnknownFailure -> {
                    // ignore data, we don't know what the status is
                    null
                }

                is AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus.Ready -> {
                    when {
                        // An empty error list means verification passed, so no payload.
                        screenshotVerifyStatus.errors.isNotEmpty() -> {
                            converter.from(
                                it.data.gameConfig,
                                screenshotVerifyStatus.screenshotVerifyDebugData
                            )
                        }

                        else -> null
                    }
                }
            }
        }

    /**
     * Unlike markStopAskingForReport, leaves the stored request state untouched.
     */
    fun ignoreReport() {
        isReported.value = true
    }

    suspend fun markStopAskingForReport() {
        isReported.value = true

        stateUsecase.markStopRequest()
    }

    suspend fun reportScreenStuck() {
        isReported.value = true

        // Collects the flow afresh and takes its first value; if that is null, nothing is sent,
        // yet the flag stays set.
        screenStuckFlow.firstOrNull()?.let {
            reporting.reportImage("screen_stuck", it.image, it.log)
        }
    }
}
