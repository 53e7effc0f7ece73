package darkmode

import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import theme.DarkModeUtils

/** Forces a web view's page dark while the app shows dark, and light otherwise, where the web view can. */
object DarkModeHelper {
    @Suppress("DEPRECATION")
    fun forceDarkMode(webView: WebView) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            val mode = if (DarkModeUtils.isDarkMode()) WebSettingsCompat.FORCE_DARK_ON else WebSettingsCompat.FORCE_DARK_OFF
            WebSettingsCompat.setForceDark(webView.settings, mode)
        }
    }
}
