/*
 * Renders the WebView into an ARGB_8888 bitmap and treats the page as blank when every pixel
 * equals the first one.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier

import android.graphics.Bitmap
import android.graphics.Canvas
import android.webkit.WebView
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.ScreenshotVerifiedResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** Where the settings ask for it, draws the page and fails when it is one plain colour. */
internal class ScreenshotVerifier : WebViewVerifier {
    override suspend fun verify(monitorSettings: AmaliaGameConfig.MonitorSettings, webView: WebView): AmaliaResult<ScreenshotVerifiedResult> {
        // A check that is switched off passes, so it is never reported as a blank page.
        if (!monitorSettings.isScreenshotVerified) return AmaliaResult.Success(ScreenshotVerifiedResult.Success)
        // createBitmap throws on a zero dimension, so a view that has no size yet is reported as a
        // check that could not run.
        if (webView.width == 0 || webView.height == 0) return AmaliaResult.Failure(IllegalStateException("The game page has no size"))
        val bitmap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
        webView.draw(Canvas(bitmap))
        // Copies the whole bitmap into one int array of width times height; a 1080 by 1920 view
        // gives 2,073,600 ARGB ints.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // A blank page keeps its screenshot for a report about it.
        if (pixels.all { it == pixels[0] }) return AmaliaResult.Success(ScreenshotVerifiedResult.Failure(IllegalStateException("The game page is blank"), bitmap))
        // Recycled only once the comparison is done and the bitmap is not kept in the result.
        bitmap.recycle()
        return AmaliaResult.Success(ScreenshotVerifiedResult.Success)
    }
}
