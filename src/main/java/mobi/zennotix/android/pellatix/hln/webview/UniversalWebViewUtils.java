package mobi.zennotix.android.pellatix.hln.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import mobi.zennotix.android.pellatix.hln.interfaces.IUniversalCookieManager;
import mobi.zennotix.android.pellatix.hln.interfaces.IUniversalWebView;

/**
 * {@link UniversalWebViewUtils} is a utility file to encapsulate the decision making on
 * what type of web view should be used and contains some methods for enabling debugging on web views
 */
public final class UniversalWebViewUtils {

    private UniversalWebViewUtils() {}

    /**
     * Returns a new instance of {@link VideoEnabledWebView}.
     *
     * @param context - context used to create the web view
     * @return new instance of {@link IUniversalWebView}
     */
    public static IUniversalWebView getInstance(Context context) {
        // Always a new VideoEnabledWebView; no other web view type is chosen.
        return new VideoEnabledWebView(context);
    }

    /**
     * Enables debugging on all webviews.
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void enableDebugging() {
        // This setting applies to every WebView in the process, not only one instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This is only allowed from KitKat and up
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Returns the {@link HlnCookieManager} instance.
     */
    public static IUniversalCookieManager getCookieManager() {
        // Returns the shared singleton, so every caller gets the same object.
        return HlnCookieManager.getInstance();
    }
}
