package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import sections.SectionScreen
import utils.WebViewSettings

/**
 * The app's base screen. A [SectionScreen] shows its section URL in a web view and tracks the
 * screen each time it shows; back goes to the page's previous page, else to the news tab.
 */
abstract class BaseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val section = this as? SectionScreen ?: return super.onCreateView(inflater, container, savedInstanceState)
        return WebView(requireContext()).also { webView ->
            WebViewSettings.configure(webView)
            webView.loadUrl(section.sectionUrl)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val section = this as? SectionScreen ?: return
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = if ((view as WebView).canGoBack()) view.goBack() else section.returnToNewsTab()
        })
    }

    override fun onResume() {
        super.onResume()
        (this as? SectionScreen)?.trackScreen()
    }
}
