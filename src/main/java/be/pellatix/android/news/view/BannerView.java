/*
 * Shows a web page as a banner that stays hidden while it loads, becomes visible when the page
 * finishes, and is taken out of layout on a load error. A link tapped inside it opens in
 * InAppWebViewActivity rather than navigating the banner.
 */
package be.pellatix.android.news.view;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import be.pellatix.android.news.activity.InAppWebViewActivity;

public class BannerView extends WebView {

    /**
     * Last URL passed to loadFromUrl, used to skip reloading the same banner.
     */
    private String mCurrentUrl;

    public BannerView(Context context) {
        super(context);
        setWebViewClient(new InAppWebViewClient(getContext()));
    }

    public void loadFromUrl(final String url) {
        // Calling again with the same URL does nothing, so a banner already on screen is not
        // hidden and reloaded.
        if (mCurrentUrl == null || !mCurrentUrl.equals(url)) {
            mCurrentUrl = url;
            setVisibility(INVISIBLE);
            loadUrl(url);
        }
    }

    private class InAppWebViewClient extends WebViewClient {
        private final Context context;

        public InAppWebViewClient(final Context context) {
            this.context = context;
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            super.onPageFinished(view, url);
            BannerView.this.setVisibility(VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            InAppWebViewActivity.start(url, false, context);
            // Returning true stops the banner itself from following the link.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            view.setVisibility(GONE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
