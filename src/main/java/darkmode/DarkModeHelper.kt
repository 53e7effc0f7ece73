package darkmode

import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import theme.DarkModeUtils

/** Lets a web view darken its page while the app shows dark, where the web view can. */
object DarkModeHelper {
    fun forceDarkMode(webView: WebView) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.settings, DarkModeUtils.isDarkMode())
        }
    }
}
