/*
 * Opens a URL in a WebView inside the app. start passes the URL and a menu flag, and onCreate
 * loads that URL with JavaScript enabled and InAppWebViewClient attached. Back first walks the
 * WebView's own history. The flag chooses between menu and Up navigation.
 */
package be.pellatix.android.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.util.InAppWebViewClient;
import be.pellatix.android.news.util.ViewUtil;

/**
 * Activity to view websites inside the app, rendered by the webview. Serves as generic In-App browser.
 * 
 */
public class InAppWebViewActivity extends BaseActivity {

    private static final String EXTRA_URL = "extraUrl";
    private static final String EXTRA_SHOW_MENU = "extraShowMenu";

    /**
     * Set in onCreate; onBackPressed still checks it for null before asking about history.
     */
    private WebView webView;

    public static void start(String url, boolean showMenu, Context context) {
        Intent intent = new Intent(context, InAppWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHOW_MENU, showMenu);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(R.layout.web_activity);

        webView = findViewById(R.id.webView);
        ViewUtil.configureJavaScriptEnabledWebView(webView);

        webView.setWebViewClient(new InAppWebViewClient(this));

        String url = getIntent().getStringExtra(EXTRA_URL);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Only when the WebView has no earlier page does Back fall through to the default, which
        // leaves the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public NavigationType navigationType() {
        // A missing extra defaults to true and gives SHOW_MENU; start(url, false, context) gives
        // UP_BUTTON.
        return getIntent().getBooleanExtra(EXTRA_SHOW_MENU, true) ? NavigationType.SHOW_MENU : NavigationType.UP_BUTTON;
    }
}
