package mobi.zennotix.android.pellatix.hln.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mobi.zennotix.android.common.utils.Connectivity;
import mobi.zennotix.android.pellatix.hln.enums.WebViewError;
import mobi.zennotix.android.pellatix.hln.interfaces.CookieSynchroniser;
import mobi.zennotix.android.pellatix.hln.interfaces.InternalLinkListener;
import mobi.zennotix.android.pellatix.hln.interfaces.WebViewListener;
import mobi.zennotix.android.pellatix.hln.utils.UriUtils;

/**
 * The HlnWebviewClient is responsible for handling all the webview events that are important for
 * what is shown and what needs to happen with the webview by using the {@link LinkManager} and
 * it's {@link WebViewListener}.
 */
public class HlnWebViewClient extends WebViewClient implements CookieSynchroniser {

    /**
     * Built once per client, so the link handlers and their preference values are fixed for its
     * lifetime.
     */
    private final LinkManager linkManager;
    private final WebViewListener webViewListener;
    /**
     * Set by the error handlers and cleared in onPageStarted; onPageFinished reads it to choose
     * between success and error events.
     */
    private boolean errorReceived = false;
    /**
     * Set whenever a navigation is intercepted, so the onPageFinished that follows sends no
     * listener events.
     */
    private boolean isRedirected = false;
    /**
     * URL of the most recent onPageStarted; only a finish for this same URL counts as the page
     * load.
     */
    private String lastLoadedUrl = "";

    public HlnWebViewClient(InternalLinkListener linkListener, WebViewListener webViewListener, Context context) {
        this.webViewListener = webViewListener;
        linkManager = new LinkManager(linkListener, context);
    }

    /**
     * This method has a default implementation.
     * We override it so we can handle the click on an externalLink or InApp Link.
     *
     * @param webResourceRequest Object containing the details of the request.
     * @return A boolean indicating whether the host application wants to override the WebView's normal handling of the URL.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
        // handleLink always returns true, so the WebView never loads this URL itself.
        isRedirected = true;

        return linkManager.handleLink(webResourceRequest.getUrl().toString());
    }

    /**
     * This method has a default implementation.
     * We override it so we can handle the click on an externalLink or InApp Link.
     *
     * @param url The url to be loaded.
     * @return A boolean indicating whether the host application wants to override the WebView's normal handling of the URL.
     * @deprecated Use {@link  mobi.zennotix.android.pellatix.hln.webview.HlnWebViewClient#shouldOverrideUrlLoading(WebView, WebResourceRequest)} instead.
     */
    @Deprecated
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        isRedirected = true;

        return linkManager.handleLink(url);
    }

    /**
     * Remembers the started url and resets the redirect and error flags.
     * These are checked in the {@link HlnWebViewClient#onPageFinished(WebView, String)} to determine what event should be send to the
     * {@link WebViewListener}
     *
     * @param view    webview instance.
     * @param url     URL.
     * @param favicon Bitmap.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Resets both flags for the new load. lastLoadedUrl is set here so onPageFinished can
        // ignore finishes of earlier loads.
        isRedirected = false;
        lastLoadedUrl = url;
        super.onPageStarted(view, url, favicon);
        errorReceived = false;
    }

    /**
     * We override this, so we can send one of the events from the {@link  mobi.zennotix.android.pellatix.hln.webview.HlnWebViewClient#webViewListener}
     * <p>
     * Will trigger {@link WebViewListener#onWebViewLoaded()} when the web-view is done with loading correctly.
     * Will trigger {@link WebViewListener#onSuccessFullLoaded()} when the web-view has loaded correctly
     * and the user has an internet connection.
     * Will trigger {@link WebViewListener#onWebViewLoadedWithError()} when the web-view has loaded with errors
     * and the user has an internet connection
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // A redirected or stale finish clears the redirect flag and returns early, so it sends no
        // events and does not flush cookies.
        if (isRedirected || !TextUtils.equals(lastLoadedUrl, url)) {
            isRedirected = false;
            return;
        }

        // Sent on every counted finish. Success or error events follow only when online, so an
        // offline finish sends only this one.
        webViewListener.onWebViewLoaded();

        if (Connectivity.hasConnection(view.getContext())) {
            if (errorReceived) {
                webViewListener.onWebViewLoadedWithError();
            } else {
                webViewListener.onSuccessFullLoaded();
            }
        }

        // Cookies are flushed only for finishes that pass the check above.
        synchroniseCookieStore();
    }

    /**
     * This method has a default implementation.
     * We override it so we can handle errors.
     *
     * @param view              Webview instance.
     * @param webResourceRequest Details of the request used to obtain the error.
     * @param webResourceError  The error with error code and description.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Errors for sub-resources such as images or scripts have a URL that differs from the
        // page's URL and are ignored. Only main-page failures set errorReceived.
        if (!UriUtils.urlsEqual(webResourceRequest.getUrl().toString(), view.getUrl())) {
            return;
        }

        handleWebResourceError(webResourceError.getErrorCode(), view.getContext());
    }

    /**
     * This method has a default implementation.
     * We override it so we can handle errors.
     *
     * @param view        Webview instance.
     * @param internalErrorCode Error code as integer.
     * @param internalDescription       Error description.
     * @param failingUrl  The url that failed to load.
     * @deprecated Use {@link mobi.zennotix.android.pellatix.hln.webview.HlnWebViewClient#onReceivedError(WebView, WebResourceRequest, WebResourceError)} instead.
     */
    @Override
    public void onReceivedError(WebView view, int internalErrorCode, String internalDescription, String failingUrl) {
        if (!UriUtils.urlsEqual(failingUrl, view.getUrl())) {
            return;
        }

        handleWebResourceError(internalErrorCode, view.getContext());
    }

    /**
     * onReceivedSslError only calls this with SSL_INVALID, so from there the generic branch is
     * never reached.
     */
    private void handleSslError(int internalErrorCode) {
        errorReceived = true;
        if (internalErrorCode == SslError.SSL_INVALID) {
            webViewListener.onReceivedError(WebViewError.ERROR_WEBVIEW_NOT_UPDATED);
        } else {
            // default
            webViewListener.onReceivedError(WebViewError.ERROR_GENERIC);
        }
    }

    private void handleWebResourceError(int internalErrorCode, Context context) {
        // The flag is set before the connectivity check, so an offline error still makes
        // onPageFinished treat the load as failed.
        errorReceived = true;
        // Check for a connection
        if (Connectivity.hasConnection(context)) {
            if (internalErrorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION) {
                webViewListener.onReceivedError(WebViewError.ERROR_PROXY_CONNECTION_FAILED);
            } else {
                // default
                webViewListener.onReceivedError(WebViewError.ERROR_GENERIC);
            }
        } else {
            // Offline, a proxy-authentication error clears the flag again and no error is
            // reported. Other offline errors keep the flag without sending an event.
            if (internalErrorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION) {
                errorReceived = false;
            }
        }
    }

    /**
     * This method has a default implementation.
     * We override it so we can handle sslErrors.
     *
     * @param view       Webview instance.
     * @param handler    SslErrorHandler that will handle the user's response.
     * @param sslError   The SSL error.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
        int primaryError = sslError.getPrimaryError();
        // Every SSL error cancels the load. SSL_INVALID is also passed on to the listener as
        // ERROR_WEBVIEW_NOT_UPDATED.
        if (primaryError == SslError.SSL_INVALID) {
            handler.cancel();
            handleSslError(sslError.getPrimaryError());
        } else {
            handler.cancel();
        }
    }

    @Override
    public void synchroniseCookieStore() {
        // flush() is available from Lollipop; older versions sync through CookieSyncManager
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }
}
