/*
 * Shows ad HTML in a WebView and measures it with an Open Measurement ad session. The view
 * registers itself as an observer of the owner's lifecycle as soon as it is built. After loadHtml,
 * the WebView's onPageFinished callback builds a session for the WebView and starts it. onDestroy
 * finishes that session and unregisters the observer.
 */
package ad.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.iab.omid.library.fyber.adsession.AdSession
import com.iab.omid.library.fyber.adsession.AdSessionConfiguration
import com.iab.omid.library.fyber.adsession.AdSessionContext
import com.iab.omid.library.fyber.adsession.CreativeType
import com.iab.omid.library.fyber.adsession.ImpressionType
import com.iab.omid.library.fyber.adsession.Owner
import com.iab.omid.library.fyber.adsession.Partner
import com.iab.omid.library.fyber.Omid
import util.DpPixelConverter

/**
 * A view that renders ad HTML in a [WebView] and tracks it with an Open Measurement ad session.
 */
class AdSessionView(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    height: Int,
    dpPixelConverter: DpPixelConverter,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * Stays null until a page first finishes loading, and is set back to null in onDestroy.
     */
    private var session: AdSession? = null

    /**
     * Kept in a field so onDestroy can remove this observer and then drop the reference to the
     * owner's lifecycle.
     */
    private var lifecycle: Lifecycle? = lifecycleOwner.lifecycle.also { it.addObserver(this) }

    private val webView: WebView = WebView(context).also { webView ->
        with(webView.settings) {
            // JavaScript must run because the session config below leaves the creative type and
            // the impression owner to the page's own script.
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // The session is created only once the page has loaded, so the HTML is already in
                // the WebView when measurement starts.
                session = createSession(context, view).also { it.start() }
            }
        }
    }

    init {
        // The width fills the parent, and the height is given in dp and turned into pixels here.
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            dpPixelConverter.dpToPixels(context, height)
        )
        addView(webView, layoutParams)
    }

    fun loadHtml(html: String) {
        // With a null base URL and a null history URL, the HTML is loaded as UTF-8 text.
        webView.loadDataWithBaseURL(
            null,
            html,
            "text/html",
            Charsets.UTF_8.name(),
            null
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The session is finished before the reference is cleared, so a second call does nothing
        // to the old session.
        session?.finish()
        session = null

        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    private fun createSession(context: Context, webView: WebView): AdSession {
        // Omid is activated before any session is made, and the partner is named after the app's
        // package name and version.
        Omid.activate(context.applicationContext)
        val appName = context.packageName
        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName

        // 1. Create Ad Session Configuration
        val adSessionConfiguration: AdSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(
            CreativeType.DEFINED_BY_JAVASCRIPT,
            ImpressionType.BEGIN_TO_RENDER,
            Owner.JAVASCRIPT,
            Owner.NONE,
            false
        )

        // 2. Create Ad Session Context
        val adSessionContext: AdSessionContext =
            AdSessionContext.createHtmlAdSessionContext(Partner.createPartner(appName, appVersion), webView, null, null)

        val adSessionCreated = AdSession.createAdSession(adSessionConfiguration, adSessionContext)
        // Registering the WebView links the session's measurement to that view.
        adSessionCreated.registerAdView(webView);

        return adSessionCreated
    }

    companion object {

        /**
         * Builds the view with no attribute set and the default style attribute.
         */
        fun create(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            height: Int,
            dpPixelConverter: DpPixelConverter
        ): AdSessionView {
            return AdSessionView(context, lifecycleOwner, height, dpPixelConverter)
        }
    }
}
