/*
 * Loads an HTML banner into a WebView inside an OpenMeasurementAd container and measures it with
 * an Open Measurement ad session. load adds the view right away, fetches the HTML from the config
 * URL on the IO dispatcher, injects the OMID script, then loads the page and tells the listener on
 * the main dispatcher. Each time a page finishes loading, the current session is finished and a
 * new one is created and started. The manager observes the owner's lifecycle so that onDestroy
 * finishes the session and unregisters itself; adSession and lifecycle hold that shared state.
 */
package be.pellatix.advertising.banner.omsdk

import advertising.AdResponseListener
import advertising.AdvertisingManager
import advertising.DefaultDpPixelConverter
import advertising.DpPixelConverter
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.BannerAdEvent
import be.pellatix.advertising.banner.omsdk.view.OpenMeasurementAd
import scripts.OmidJsLoader
import threading.DispatcherProvider
import threading.ScopeProvider
import configuration.AdConfig
import com.iab.omid.library.fyber.ScriptInjector
import com.iab.omid.library.fyber.Omid
import com.iab.omid.library.fyber.adsession.AdSession
import com.iab.omid.library.fyber.adsession.AdSessionConfiguration
import com.iab.omid.library.fyber.adsession.AdSessionContext
import com.iab.omid.library.fyber.adsession.CreativeType
import com.iab.omid.library.fyber.adsession.ImpressionType
import com.iab.omid.library.fyber.adsession.Owner
import com.iab.omid.library.fyber.adsession.Partner
import java.net.URL
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This class provides an easy to use interface to load banner ads with Open Measurement support.
 */
class OpenMeasurementAdvertisingManager(
    private val scopeProvider: ScopeProvider = ScopeProvider,
    private val dispatchers: DispatcherProvider = DispatcherProvider,
    private val dpPixelConverter: DpPixelConverter = DefaultDpPixelConverter
) : AdvertisingManager<AdConfig, OpenMeasurementAd>(), DefaultLifecycleObserver {

    companion object {

        /**
         * Passes the same providers and converter that the constructor uses as defaults.
         */
        fun createManager(): OpenMeasurementAdvertisingManager {
            return OpenMeasurementAdvertisingManager(
                ScopeProvider,
                DispatcherProvider,
                DefaultDpPixelConverter
            )
        }
    }

    /**
     * The AdSession encapsulates all the information needed to communicate
     * impressions to the partner for this specific integration and to support viewability
     */
    private var adSession: AdSession? = null

    /**
     * Holds the lifecycle given to the latest load call so that onDestroy can remove this
     * observer; it is cleared there.
     */
    private var lifecycle: Lifecycle? = null

    override fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: AdConfig,
        listener: AdResponseListener,
        auxData: String?
    ): OpenMeasurementAd {

        // Observe the lifecycle so the ad session is finished on destroy.
        lifecycleOwner.lifecycle.addObserver(this)
        lifecycle = lifecycleOwner.lifecycle

        val adContainer: OpenMeasurementAd = OpenMeasurementAd.create(context)

        val webView = WebView(context)

        // JavaScript has to be enabled for the injected OMID script and the creative's scripts to
        // run.
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
        }

        // Create and start the ad session once the page has loaded.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                // The previous session is finished first, so a reload of the page swaps sessions
                // instead of leaving two tracking the same view.
                adSession?.finish()
                val session = createAdSession(context, view)
                session.start()

                adSession = session
            }
        }

        // The coroutine runs in the scope that scopeFor gives for this owner. The blocking network
        // read stays on the IO dispatcher, and every listener and WebView call switches to main.
        scopeProvider.scopeFor(lifecycleOwner).launch(dispatchers.io()) {

            // Get the html.
            var htmlString: String? = null
            // A bad URL or a failed read reports NoAd and leaves htmlString null, so the loading
            // block below is skipped.
            try {
                val url: URL = URL(config.url())
                htmlString = String(url.readBytes(), Charsets.UTF_8)
            } catch (e: Exception) {
                withContext(dispatchers.main()) {
                    listener.onEvent(BannerAdEvent.Error.NoAd)
                }
            }

            if (htmlString != null) {
                val html: String = injectOmidScript(context, htmlString)

                // The page loads with no base URL and no history URL, so onPageFinished above
                // creates the session once rendering completes.
                withContext(dispatchers.main()) {
                    webView.loadDataWithBaseURL(
                        null,
                        html,
                        "text/html",
                        "UTF-8",
                        null
                    )

                    // Loaded is sent right after the load request, before onPageFinished. Its
                    // width is the WebView's current pixel width converted to dp, while its height
                    // is the config height unchanged.
                    listener.onEvent(
                        BannerAdEvent.Success.Loaded(
                            dpPixelConverter.convertWidth(context, webView.width),
                            config.size.height
                        )
                    )
                }
            }

        }

        // The WebView fills the container's width and gets a fixed pixel height converted from the
        // configured dp height; this happens synchronously, before any HTML arrives.
        adContainer.addView(
            webView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                dpPixelConverter.convertHeight(context, config.size.height)
            )
        )

        return adContainer
    }

    /**
     * Ends measurement and drops both references, so a later load starts with no session and
     * observes again.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        adSession?.finish()
        adSession = null

        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    /**
     * Create an AdSession for the web view specified.
     *
     * @param context The context of the ad.
     * @param view    The web view containing the rendered ad creative.
     * @return An instance of AdSession.
     */
    private fun createAdSession(context: Context, view: WebView): AdSession {
        // Activation runs with the application context on every session creation, not once per
        // manager.
        Omid.activate(context.applicationContext)

        val partnerName = context.packageName
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // The partner is identified by the app's package name and its version name.
        val versionName = packageInfo.versionName

        // Creating CreativeType
        val creativeType = CreativeType.DEFINED_BY_JAVASCRIPT

        // Creating ImpressionType
        val impressionType = ImpressionType.BEGIN_TO_RENDER

        // Creating AdSessionConfiguration
        val impressionOwner = Owner.JAVASCRIPT
        // Impressions are owned by the page's JavaScript, and no media events are tracked.
        val mediaEventsOwner = Owner.NONE

        val adSessionConfig = AdSessionConfiguration.createAdSessionConfiguration(
            creativeType,
            impressionType,
            impressionOwner,
            mediaEventsOwner,
            false
        )

        // Creating AdSessionContext
        val partner = Partner.createPartner(partnerName, versionName)
        // The HTML session context binds to this WebView, with no content URL and no custom
        // reference data.
        val adSessionContext =
            AdSessionContext.createHtmlAdSessionContext(partner, view, null, null)

        val adSession = AdSession.createAdSession(adSessionConfig, adSessionContext)
        // Registering the view ties viewability measurement to this WebView.
        adSession.registerAdView(view)

        return adSession
    }

    /**
     * The OMID script from OmidJsLoader goes into the ad HTML before loading, so the session can
     * talk to the page.
     */
    private fun injectOmidScript(context: Context, adHtml: String): String {
        val omidJs = OmidJsLoader.getOmidJs(context)
        return ScriptInjector.injectScriptContentIntoHtml(omidJs, adHtml)
    }
}
