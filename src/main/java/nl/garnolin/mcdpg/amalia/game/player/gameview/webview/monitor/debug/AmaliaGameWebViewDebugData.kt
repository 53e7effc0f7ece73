package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

import android.graphics.Bitmap
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig

/** What a debug report about the current game page holds: its config, the page as last seen and the events it exchanged. */
public data class AmaliaGameWebViewDebugData(
    val gameConfig: AmaliaGameConfig,
    val webView: GameWebViewDebugData? = null,
    val webViewState: WebViewState = WebViewState.Loading,
    val pgsdkEventsReceived: List<String> = emptyList(),
    val pgsdkEventsSent: List<String> = emptyList(),
) {
    /** Loading until the page has loaded and its checks ran. */
    public sealed interface WebViewState {
        public data object Loading : WebViewState

        public data class Ready(val screenshotVerifyStatus: ScreenshotVerifyStatus) : WebViewState {
            public sealed interface ScreenshotVerifyStatus {
                public data object Verifying : ScreenshotVerifyStatus

                /** The check could not draw the page. */
                public data object UnknownFailure : ScreenshotVerifyStatus

                /** The check ran; errors is empty when the page shows something. */
                public data class Ready(val errors: List<String>, val screenshotVerifyDebugData: ScreenshotVerifyDebugData?) : ScreenshotVerifyStatus
            }
        }
    }

    /** The screenshot that the check judged. */
    public data class ScreenshotVerifyDebugData(val screenshot: Bitmap)
}
