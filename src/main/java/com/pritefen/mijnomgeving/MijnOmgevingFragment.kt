/*
 * Web view screen that loads an account page from the fragment's WEBVIEW_URL argument, adjusted
 * for dark mode, and reacts to messages the page posts through a JavaScript bridge.
 * prepareUrlAndLoad registers JsMessageReceiver before loading. The page then sends JSON to
 * postMessage: account-removed logs out with region clearing as cleanup, and close-window pops the
 * back stack. PageLoadWebViewClient decides which links stay inside the view and reports when
 * loading starts and finishes. The fragment uses those reports to swap between the page and the
 * loading indicator.
 */
package com.pritefen.mijnomgeving

import authentication.LogoutUseCase
import analytics.Analytics
import android.graphics.Bitmap
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebViewClientCompat
import com.google.gson.Gson
import com.pritefen.webview.WebviewFragment
import dagger.hilt.android.AndroidEntryPoint
import darkmode.DarkModeHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import browser.BrowserLauncher
import viewmodel.RegionSelectionViewModel
import theme.DarkModeUtils

@AndroidEntryPoint
class MijnOmgevingFragment : WebviewFragment() {

    @Inject
    lateinit var logoutUseCase: LogoutUseCase

    private val viewModel by activityViewModels<RegionSelectionViewModel>()

    /**
     * When no WEBVIEW_URL argument is given, this value is the URL that gets loaded.
     */
    override fun getFallbackUrl(): String = ""

    /**
     * Returns null when the fragment has no activity. The pop is posted to the UI thread because
     * JavaScript interface methods are called on a background thread.
     */
    private fun close(): Unit? = activity?.runOnUiThread { this@MijnOmgevingFragment.findNavController().popBackStack() }

    class JsMessageReceiver(
        val activity: FragmentActivity,
        private val logoutUseCase: LogoutUseCase,
        private val onCleanUp: () -> Unit,
        private val onClose: () -> Unit,
    ) {
        @JavascriptInterface
        fun postMessage(data: String) {
            // Gson reads the action from the mijn-omgeving-action key. Unknown or missing actions
            // match no branch and are ignored.
            val message = Gson().fromJson(data, MijnOmgevingMessage::class.java)
            when (message.action) {
                "account-removed" -> (activity as? AppCompatActivity)?.let {
                    it.lifecycleScope.launch {
                        logoutUseCase(activity, onCleanUp)
                    }
                }
                "close-window" -> onClose()
            }
        }
    }

    override fun prepareUrlAndLoad() {
        lifecycleScope.launch {
            val url = arguments?.getString("WEBVIEW_URL") ?: getFallbackUrl()
            val referralUrl = getDarkModeCompatibleUrl(url, DarkModeUtils.isDarkMode())
            // An interface added here only becomes visible to page scripts after the next load,
            // which is why it is added before loadUrl.
            binding.webView.addJavascriptInterface(
                JsMessageReceiver(
                    activity = requireActivity(),
                    logoutUseCase = logoutUseCase,
                    onCleanUp = viewModel::clearAllRegions,
                    onClose = ::close,
                ),
                jsInterfaceName
            )
            binding.webView.loadUrl(referralUrl)
        }
    }

    override fun forceDarkMode(webView: WebView) {
        DarkModeHelper.forceDarkMode(webView)
    }

    class PageLoadWebViewClient(
        private val context: AppCompatActivity,
        private val onPageLoading: (Boolean) -> Unit,
    ) : WebViewClientCompat() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            onPageLoading(true)
        }

        // Web view and account pages stay in the web view, other links are handed to the URL opener
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url?.toString()
            return when {
                url?.contains("webview") == true -> false
                request.url?.toString()?.contains("mijnomgeving") == true -> false
                else -> {
                    // The link is only opened externally when it has a path, but true is returned
                    // either way. A path-less link is therefore neither loaded here nor opened.
                    request.url?.path?.let { path ->
                        BrowserLauncher.open(request.url.toString(), null, context)
                    }
                    true
                }
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Adds 60px of bottom margin after every finished load. The trailing void 0 keeps the
            // javascript: URL from replacing the page with its result.
            view?.loadUrl("javascript:document.body.style.marginBottom=\"60px\"; void 0")
            onPageLoading(false)
        }
    }
    override fun setWebViewClient(
        webView: WebView, navController: NavController, context: AppCompatActivity,
        onPageLoading: (Boolean) -> Unit,
    ) {
        // The callback receives true when loading starts and false when it finishes. The web view
        // gets the inverse of that value, so it is hidden while the indicator shows, then swapped
        // back. The view check skips these updates once the fragment has no view.
        webView.webViewClient = PageLoadWebViewClient(requireActivity() as AppCompatActivity) {
            if (view != null) {
                webView.visibility = pageLoadingToVisibility(!it)
                binding.loadingIndicator.visibility = pageLoadingToVisibility(it)
            }
        }
    }

    override fun trackScreenInfo() {
        Analytics.trackPageView(
            hashMapOf(
                "page_type" to "menu",
                "page_screen_name" to "MijnGegevens",
                "page_navpath" to "|MijnGegevens|",
                "page_world_identifier" to "super_menu",
                "page_category" to "",
            ),
            requireContext()
        )
    }

    private val jsInterfaceName = "MijnOmgevingMessageReceiver"
}
