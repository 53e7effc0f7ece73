package web

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/**
 * A screen that shows one web page: the link in the "WEBVIEW_URL" argument as the subclass
 * resolves it, else its fallback. A page view is tracked each time the screen shows.
 */
abstract class BaseWebFragment : Fragment() {

    /** The screen's views: the page and the progress view shown while it loads. */
    class Binding(val root: FrameLayout, val webView: WebView, val progressView: ProgressBar)

    private var viewBinding: Binding? = null

    /** The views, while the screen's view exists. */
    protected val binding: Binding get() = viewBinding!!

    abstract fun resolveLink(link: String?, defaultLink: String): String

    abstract fun getFallbackUrl(): String

    abstract fun applyWebViewSettings(webView: WebView)

    abstract fun trackPageView()

    /** Hook after the settings: a subclass sets its clients here and reports loading through [onPageLoading]. */
    open fun setupWebView(webView: WebView, navController: NavController, context: AppCompatActivity, onPageLoading: (Boolean) -> Unit) {}

    /** Loads the page. */
    open fun loadWebView() {
        binding.webView.loadUrl(resolveLink(arguments?.getString("WEBVIEW_URL"), getFallbackUrl()))
    }

    /** Lets the page keep the session cookies set for it, its own and third parties'. */
    fun prepareSession() {
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
    }

    protected fun visibilityFor(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        val progressView = ProgressBar(requireContext()).apply { visibility = View.GONE }
        val root = FrameLayout(requireContext()).apply {
            addView(webView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(progressView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        viewBinding = Binding(root, webView, progressView)
        applyWebViewSettings(webView)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView(binding.webView, findNavController(), requireActivity() as AppCompatActivity) { loading ->
            viewBinding?.progressView?.visibility = visibilityFor(loading)
        }
        loadWebView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onResume() {
        super.onResume()
        trackPageView()
    }
}
