/*
 * Minimal cookie store: read and write cookies by url, and turn cookie acceptance on or off.
 */
package mobi.zennotix.android.pellatix.hln.interfaces;

public interface IUniversalCookieManager {
    String getCookie(String url);

    void setCookie(String url, String value);

    void setAcceptCookie(boolean accept);
}
