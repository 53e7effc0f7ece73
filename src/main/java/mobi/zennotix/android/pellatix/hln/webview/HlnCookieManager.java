/*
 * Routes the app's IUniversalCookieManager calls to the platform CookieManager singleton, so
 * callers share one object typed as that interface. Although the class extends CookieManager, each
 * @Override method only forwards its arguments to the wrapped instance and returns that instance's
 * result unchanged.
 */
package mobi.zennotix.android.pellatix.hln.webview;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import mobi.zennotix.android.pellatix.hln.interfaces.IUniversalCookieManager;

/**
 * Utility wrapper class for the android CookieManager
 */
public class HlnCookieManager extends CookieManager implements IUniversalCookieManager {

    /**
     * Obtained once in the private constructor, so every call on this wrapper reaches the same
     * process-wide platform instance.
     */
    private final CookieManager cookieManager;
    /**
     * Stays null until the first call to getInstance creates the wrapper.
     */
    private static HlnCookieManager hlnCookieManager;

    private HlnCookieManager() {
        cookieManager = CookieManager.getInstance();
    }

    /**
     * Creates the wrapper on the first call and returns that same object on later calls, so all
     * callers share one delegate.
     */
    public static HlnCookieManager getInstance() {
        if (hlnCookieManager == null) {
            hlnCookieManager = new HlnCookieManager();
        }
        return hlnCookieManager;
    }

    @Override
    public void setAcceptCookie(boolean accept) {
        cookieManager.setAcceptCookie(accept);
    }

    @Override
    public boolean acceptCookie() {
        return cookieManager.acceptCookie();
    }

    @Override
    public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        cookieManager.setAcceptThirdPartyCookies(webView, accept);
    }

    @Override
    public boolean acceptThirdPartyCookies(WebView webView) {
        return cookieManager.acceptThirdPartyCookies(webView);
    }

    @Override
    public void setCookie(String url, String value) {
        cookieManager.setCookie(url, value);
    }

    /**
     * The platform reports the outcome through the callback rather than through a return value.
     */
    @Override
    public void setCookie(String url, String value, ValueCallback<Boolean> callback) {
        cookieManager.setCookie(url, value, callback);
    }

    @Override
    public String getCookie(String url) {
        return cookieManager.getCookie(url);
    }

    @Override
    public void removeSessionCookie() {
        cookieManager.removeSessionCookie();
    }

    @Override
    public void removeSessionCookies(ValueCallback<Boolean> callback) {
        cookieManager.removeSessionCookies(callback);
    }

    @Override
    public void removeAllCookie() {
        cookieManager.removeAllCookie();
    }

    @Override
    public void removeAllCookies(ValueCallback<Boolean> callback) {
        cookieManager.removeAllCookies(callback);
    }

    @Override
    public boolean hasCookies() {
        return cookieManager.hasCookies();
    }

    @Override
    public boolean hasCookies(boolean privateBrowsing) {
        return cookieManager.hasCookies(privateBrowsing);
    }

    @Override
    public String getCookie(String url, boolean privateBrowsing) {
        return cookieManager.getCookie(url, privateBrowsing);
    }

    @Override
    public void removeExpiredCookie() {
        cookieManager.removeExpiredCookie();
    }

    /**
     * Persists cookies the platform holds in memory; HlnWebViewClient calls the platform flush
     * directly rather than through this wrapper.
     */
    @Override
    public void flush() {
        cookieManager.flush();
    }

    /**
     * Neither file-scheme hook delegates to the platform instance; calling either one throws
     * AbstractMethodError.
     */
    protected void setAcceptFileSchemeCookiesImpl(boolean allow) {
        throw new AbstractMethodError();
    }

    protected boolean allowFileSchemeCookiesImpl() {
        throw new AbstractMethodError();
    }
}
