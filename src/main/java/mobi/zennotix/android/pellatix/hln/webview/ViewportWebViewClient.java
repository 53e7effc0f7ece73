/*
 * Holds the viewport height last passed to setViewportHeight and, only when injection was
 * requested at construction, runs a script that raises a "NATIVE/viewport/update" event in the
 * page. setViewportHeight stores the value before firing, so getViewportHeight already returns the
 * new height when the event goes out.
 */
package mobi.zennotix.android.pellatix.hln.webview;

import android.content.Context;
import android.webkit.WebView;

import mobi.zennotix.android.pellatix.hln.interfaces.InternalLinkListener;
import mobi.zennotix.android.pellatix.hln.interfaces.ViewportHeightProvider;
import mobi.zennotix.android.pellatix.hln.interfaces.WebViewListener;

public class ViewportWebViewClient extends HlnWebViewClient implements ViewportHeightProvider {

    /**
     * The try/catch swallows the error thrown when the page has no window.NATIVE object, so pages
     * without the bridge are unaffected.
     */
    private static final String JS_UPDATE_VIEWPORT_COMMAND = "javascript:try{window.NATIVE.event(\"NATIVE/viewport/update\");}catch(ex){ }";

    private final WebView webView;

    /**
     * Stays 0 until the first setViewportHeight call.
     */
    private int viewportHeight;

    private boolean injectViewportHeight;

    public ViewportWebViewClient(InternalLinkListener internalLinkListener, WebViewListener webViewListener,
                                 Context context, WebView webView, boolean injectViewportHeight) {
        super(internalLinkListener, webViewListener, context);
        this.webView = webView;
        this.injectViewportHeight = injectViewportHeight;
    }

    @Override
    public int getViewportHeight() {
        return viewportHeight;
    }

    @Override
    public void fireWebBridgeEvent() {
        if (injectViewportHeight) {
            // A null callback discards whatever the script returns.
            webView.evaluateJavascript(JS_UPDATE_VIEWPORT_COMMAND, null);
        }
    }

    @Override
    public void setViewportHeight(int newHeight) {
        viewportHeight = newHeight;
        fireWebBridgeEvent();
    }
}
