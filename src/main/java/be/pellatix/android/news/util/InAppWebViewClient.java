package be.pellatix.android.news.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps http and https links in the web view; other schemes (mailto, tel, market ...) open in the
 * app that handles them.
 */
public class InAppWebViewClient extends WebViewClient {

    private final Context context;

    public InAppWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            LogUtil.e("InAppWebViewClient", "No app for " + url, e);
        }
        return true;
    }
}
