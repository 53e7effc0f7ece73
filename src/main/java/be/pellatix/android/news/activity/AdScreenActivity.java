/*
 * Shows a JavaScript-enabled web view that loads the intent's data string, with InAppWebViewClient
 * attached as its client. The client is set before loadUrl, so it also handles the first page
 * load. The up button is used for navigation.
 */
package be.pellatix.android.news.activity;

import android.os.Bundle;
import android.webkit.WebView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.util.InAppWebViewClient;
import be.pellatix.android.news.util.ViewUtil;

/**
 * Shows the page a link of an auto-deploy portal button points at (the intent's data).
 */
public class AdScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(R.layout.web_activity);
        WebView webView = findViewById(R.id.webView);
        ViewUtil.configureJavaScriptEnabledWebView(webView);
        webView.setWebViewClient(new InAppWebViewClient(this));
        webView.loadUrl(getIntent().getDataString());
    }

    @Override
    public NavigationType navigationType() {
        return NavigationType.UP_BUTTON;
    }
}
