package mobi.zennotix.android.pellatix.hln.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import com.gemius.sdk.Config;

import java.util.HashMap;
import java.util.Map;

import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.interfaces.FullScreenToggleListener;
import mobi.zennotix.android.pellatix.hln.interfaces.IUniversalWebView;
import mobi.zennotix.android.pellatix.hln.interfaces.InternalLinkListener;
import mobi.zennotix.android.pellatix.hln.interfaces.WebViewListener;
import mobi.zennotix.android.pellatix.hln.utils.HttpUtils;
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper;
import mobi.zennotix.android.pellatix.hln.views.HlnArticleDetailHeader;
import mobi.zennotix.android.pellatix.hln.views.ScrollingWebView;

/**
 * Custom extension of the WebView class implementing JavaScript interfaces and full screen video.
 *
 * This class can either be instantiated programmatically or inflated from an XML resource.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class VideoEnabledWebView extends ScrollingWebView implements IUniversalWebView, HlnArticleDetailHeader.LayoutChangeListener {

    // Set only by configure(), so this getter returns null until configure() has run.
    private HlnWebViewClient webViewClient;

    @Override
    public HlnWebViewClient getWebViewClient() {
        return webViewClient;
    }

    // Keeps the "_VideoEnabledWebView" interface from being registered more than once per
    // instance.
    private boolean addedJavascriptInterface;

    private VideoEnabledWebChromeClient videoEnabledWebChromeClient;

    @SuppressWarnings("unused")
    public VideoEnabledWebView(Context context) {
        super(context);
        addedJavascriptInterface = false;
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addedJavascriptInterface = false;
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addedJavascriptInterface = false;
    }

    /**
     * Indicates if the video is being displayed using a custom view (typically full-screen)
     *
     * @return true it the video is being displayed using a custom view (typically full-screen)
     */
    public boolean isVideoFullscreen() {
        // Returns false when enableFullScreenVideo() has never been called.
        return videoEnabledWebChromeClient != null && videoEnabledWebChromeClient.isVideoFullscreen();
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        // Every load entry point registers the video interface before loading, and the flag turns
        // repeat loads into a no-op.
        addJavascriptInterface();
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        addJavascriptInterface();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url) {
        addJavascriptInterface();

        // These headers go only with this single-argument loadUrl; the two-argument overload sends
        // just the caller's headers.
        Map<String, String> headers = new HashMap<>();
        headers.put("x-pellatix-mobile-app", "true");
        headers.put("x-pellatix-os", "android");
        // The user-visible release string, for example "8.0.0".
        headers.put("x-pellatix-os-version", android.os.Build.VERSION.RELEASE);
        headers.put("x-pellatix-backend-version", "3.0.0");

        //Add header for basic auth if we're in an environment using that
        if ("acceptance".equals("production"))
        {
            HttpUtils.addBasicAuthHeader(headers);
            super.loadUrl(url, headers);
        }
        else {
            super.loadUrl(url, headers);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        addJavascriptInterface();
        super.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * Add a new Javascript interface to HLN webview
     * Method will only be executed the first time
     */
    @SuppressLint("AddJavascriptInterface")
    private void addJavascriptInterface() {
        if (!addedJavascriptInterface) {
            // Add javascript interface to be called when the video ends (must be done before page load)
            addJavascriptInterface(new JavascriptInterface(), "_VideoEnabledWebView");
            addedJavascriptInterface = true;
        }
    }

    @Override
    public void onDestroy() {
        // Loading is stopped before the view is destroyed; the view must not be used afterwards.
        stopLoading();
        destroy();
    }

    /**
     * Configures the web view and attributes a new webViewClient with the corresponding listeners
     */
    @Override
    public void configure(final InternalLinkListener internalLinkListener, final WebViewListener webViewListener,
                          final Context context, boolean injectViewport) {
        // Page script can only reach the "_VideoEnabledWebView" and "NATIVE" interfaces if
        // JavaScript is enabled.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);

        // Set the right cookies for this app
        CookieManager.getInstance().setCookie(PreferencesHelper.getBaseUri(getContext()), HttpUtils.constructCookie("x-pellatix-mobile-app=true"));
        CookieManager.getInstance().setCookie(PreferencesHelper.getBaseUri(getContext()), HttpUtils.constructCookie("x-pellatix-os=android"));
        CookieManager.getInstance().setCookie(PreferencesHelper.getBaseUri(getContext()), HttpUtils.constructCookie("x-pellatix-backend-version=3.0.0"));

        // Third-party cookie acceptance applies per WebView, so it is set for this instance.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        HlnCookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

        // The user agent only affects later requests, so configure() has to run before the first
        // load.
        configureCimSettings();

        // Set our custom webViewClient
        webViewClient = new ViewportWebViewClient(internalLinkListener, webViewListener, context, this, injectViewport);
        setWebViewClient(webViewClient);

        // Add native bridge javascript interface to the webview
        addJavascriptInterface(new NativeBridge(this, webViewListener, (ViewportWebViewClient) webViewClient), "NATIVE");

        // Use background color as defined in the resources
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_white));
    }

    /**
     * Configure the cim custom web view settings
     */
    private void configureCimSettings() {
        getSettings().setUserAgentString(Config.getUA4WebView(getContext()));
        // Compatibility mode lets an HTTPS page load some insecure content, such as images,
        // instead of blocking all of it.
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * Method that should be called when the back button is pressed to check if the back button should actually exit from full screen video.
     * If it isn't in full screen this parameter is inconsequential.
     *
     * @return true if the full screen has exited as a result of the back button being pressed (never exit the Activity)
     */

    @Override
    public boolean onBackPressed() {
        // Notify the VideoEnabledWebChromeClient, and handle it accordingly
        if (videoEnabledWebChromeClient != null) {
            // True means the chrome client handled the back press.
            return videoEnabledWebChromeClient.onBackPressed();
        }

        // The VideoEnabledWebChromeClient is null, so this web view can be safely destroyed
        return false;
    }

    @Override
    public void enableFullScreenVideo(ViewGroup fullScreenContainer, FullScreenToggleListener onFullScreenListener) {
        // Calling this again replaces the chrome client and its full-screen listener.
        videoEnabledWebChromeClient = new VideoEnabledWebChromeClient(this, fullScreenContainer, this);
        videoEnabledWebChromeClient.setFullScreenToggleListener(onFullScreenListener);
        setWebChromeClient(videoEnabledWebChromeClient);
    }

    @Override
    public void onLayoutChanged(int width, int height) {
        // Heights reported before configure() are dropped, not stored for later.
        if (webViewClient != null && webViewClient instanceof ViewportWebViewClient) {
            ((ViewportWebViewClient) webViewClient).setViewportHeight(height);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Custom class to provide the JavaScript interface
     */
    public class JavascriptInterface {
        /**
         * Method added to be called when video ends
         */
        @android.webkit.JavascriptInterface
        public void notifyVideoEnd() {
            // This code is not executed in the UI thread, so we must force that to happen
            new Handler(Looper.getMainLooper()).post(() -> {
                // Hide the video and show the WebView again
                if (getOuterWebView().videoEnabledWebChromeClient != null) {
                    getOuterWebView().videoEnabledWebChromeClient.onHideCustomView();
                }
            });
        }

        private VideoEnabledWebView getOuterWebView() {
            // The enclosing web view instance.
            return VideoEnabledWebView.this;
        }
    }
}
