package com.pritefen.webview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import be.pellatix.android.news.mobilehln.R

/**
 * A screen with one web page over a loading indicator: the subclass sets the page's client and dark mode, loads its
 * page, and tracks the screen each time it shows.
 */
abstract class WebviewFragment : Fragment() {

    /** The views of R.layout.fragment_webview. */
    class Binding(val root: View) {
        val webView: WebView = root.findViewById<WebView>(R.id.webView)!!
        val loadingIndicator: View = root.findViewById<View>(R.id.loadingIndicator)!!
    }

    private var viewBinding: Binding? = null

    protected val binding: Binding get() = viewBinding!!

    abstract fun getFallbackUrl(): String

    abstract fun prepareUrlAndLoad()

    abstract fun forceDarkMode(webView: WebView)

    abstract fun setWebViewClient(webView: WebView, navController: NavController, context: AppCompatActivity, onPageLoading: (Boolean) -> Unit)

    abstract fun trackScreenInfo()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = Binding(inflater.inflate(R.layout.fragment_webview, container, false))
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        forceDarkMode(binding.webView)
        setWebViewClient(binding.webView, findNavController(), requireActivity() as AppCompatActivity) {}
        prepareUrlAndLoad()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        trackScreenInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /** [url] asking for the page's dark or light look. */
    fun getDarkModeCompatibleUrl(url: String, darkMode: Boolean): String =
        Uri.parse(url).buildUpon().appendQueryParameter("darkmode", darkMode.toString()).build().toString()

    fun pageLoadingToVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE
}
