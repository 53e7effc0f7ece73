package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result

import android.graphics.Bitmap

/** The screenshot check: the page shows something, or it is blank. */
public sealed interface ScreenshotVerifiedResult : WebViewVerifierResult {
    public data object Success : ScreenshotVerifiedResult

    public data class Failure(val exception: Exception, val screenshot: Bitmap) : ScreenshotVerifiedResult
}
