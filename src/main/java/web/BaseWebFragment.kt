package web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment

/**
 * A screen that shows one web page: the link in the "WEBVIEW_URL" argument as the subclass
 * resolves it, else its fallback. A page view is tracked each time the screen shows.
 */
abstract class BaseWebFragment : Fragment() {

    abstract fun resolveLink(link: String?, defaultLink: String): String

    abstract fun getFallbackUrl(): String

    abstract fun applyWebViewSettings(webView: WebView)

    abstract fun trackPageView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).also { webView ->
            applyWebViewSettings(webView)
            webView.loadUrl(resolveLink(arguments?.getString("WEBVIEW_URL"), getFallbackUrl()))
        }

    override fun onResume() {
        super.onResume()
        trackPageView()
    }
}
