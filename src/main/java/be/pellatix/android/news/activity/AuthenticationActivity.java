/*
 * Hosts a WebView for single sign-on login or logout. The page URL comes from the intent. Without
 * one, it is the SSO login path when no access token is stored and the logout path when one is,
 * and the request carries an OS header and a Bearer header with the stored token. SsoWebViewClient
 * watches navigation: a URL with the app's SSO scheme ends the flow. On logout it broadcasts
 * failure; otherwise it reads tokens from the cookie, stores them and starts SsoUserDataTask with
 * this activity as its receiver, whose dataDownloaded broadcasts the flag through SsoReceiver.
 * Loading the logout page clears cookies, tokens and user data.
 */
package be.pellatix.android.news.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.sso.SsoTokens;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.receiver.SsoReceiver;
import be.pellatix.android.news.task.sso.SsoUserDataTask;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.util.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class AuthenticationActivity extends BaseActivity implements DataDownloadedReceiver<Boolean> {

    public static final int REQUEST_CODE_AUTHENTICATE = 112;
    /**
     * Passing this as the request code makes start use startActivity, so no result comes back.
     */
    public static final int REQUEST_CODE_INVALID = -1;
    /**
     * Result code set by finishCurrentAndParentActivities just before finishing.
     */
    public static final int RESULT_CODE_FINISH_PARENT = 222;

    private static final String HEADER_OS = "x-pellatix-os";
    private static final String HEADER_AUTHORIZATION = "Authorization";

    private static final String SSO_LOGIN_PATH = "login";
    /**
     * The logout page is the login path with a fragment appended.
     */
    private static final String SSO_LOGOUT_PATH = SSO_LOGIN_PATH+"#/logout";

    private static final String EXTRA_URL = "extraUrl";

    public static void start(Context context, String url, int requestCode) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // A result can be requested only from an Activity and only with a real request code; every
        // other case is a plain start.
        if (requestCode != REQUEST_CODE_INVALID && context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentLayout(R.layout.web_activity);

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.requestFocus(View.FOCUS_DOWN);
        // Gives the WebView focus on each press or release if it lacks it; returning false still
        // lets the WebView handle the touch itself.
        webView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });

        webView.setWebViewClient(new SsoWebViewClient());
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(getUrl(), getHttpHeaders());
    }

    private String getUrl() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        // With no explicit URL, a signed-in user, meaning one with a stored token, lands on the
        // logout page and anyone else on the login page.
        if (url == null) {
            if (PreferencesUtil.getAccessToken(this) == null) {
                url = BackendV2Settings.ssoUrl(SSO_LOGIN_PATH, this);
            } else {
                url = BackendV2Settings.ssoUrl(SSO_LOGOUT_PATH, this);
            }
        }
        return url;
    }

    private Map<String, String> getHttpHeaders( ) {
        Map<String, String> httpHeaders = new HashMap<>();
        httpHeaders.put(HEADER_OS, "android");
        httpHeaders.put(HEADER_AUTHORIZATION, "Bearer " + PreferencesUtil.getAccessToken(this));
        return httpHeaders;
    }

    /**
     * Forwards the success flag from SsoUserDataTask to listeners as an SsoReceiver broadcast.
     */
    @Override
    public void dataDownloaded(Boolean success, View dataOwner) {
        // inform anyone interested
        LocalBroadcastManager.getInstance(this).sendBroadcast(SsoReceiver.createIntent(success));
    }

    public void finishCurrentAndParentActivities() {
        setResult(RESULT_CODE_FINISH_PARENT);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Leaving with back is reported to listeners as a failed sign-in.
        LocalBroadcastManager.getInstance(this).sendBroadcast(SsoReceiver.createIntent(false));
        super.onBackPressed();
    }

    private class SsoWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL itself.
            boolean result = true;

            boolean loginProcessDone = url.startsWith(getString(R.string.sso_scheme));
            boolean loggedOut = url.endsWith("logout=true");

            // Reaching a URL with the SSO scheme ends the flow on every branch below: the menu
            // item is reset and the activity finishes.
            if (loginProcessDone) {
                if (loggedOut) {
                    LocalBroadcastManager.getInstance(AuthenticationActivity.this).sendBroadcast(SsoReceiver.createIntent(false));
                } else {
                    String sessionTokens = loadCookie();
                    // Takes the value of the first cookie pair that parses as tokens, with its outer
                    // quotes removed and inner quotes unescaped, e.g. x=2; t="{\"a\":1}" gives {"a":1}.
                    SsoTokens ssoTokens = null;
                    // A null cookie string yields no pairs, so ssoTokens stays null and failure is
                    // broadcast.
                    for (String cookie : sessionTokens == null ? new String[0] : sessionTokens.split(";")) {
                        String[] tokenPair = cookie.split("=", 2);
                        // The limit of 2 keeps any '=' inside the value; pieces without '=' are
                        // skipped, and after the first successful parse later pairs are not
                        // parsed.
                        if (ssoTokens == null && tokenPair.length == 2) {
                            ssoTokens = new JsonUtil<SsoTokens>().parseJson(tokenPair[1].replaceAll("^\"|\"$", "").replace("\\\"", "\""), SsoTokens.class);
                        }
                    }
                    if (ssoTokens == null) {
                        LocalBroadcastManager.getInstance(AuthenticationActivity.this).sendBroadcast(SsoReceiver.createIntent(false));
                    } else {
                        // The new tokens are saved to preferences before the profile task starts.
                        PreferencesUtil.setAccessToken(AuthenticationActivity.this, ssoTokens.getAccessToken());
                        PreferencesUtil.setRefreshToken(AuthenticationActivity.this, ssoTokens.getRefreshToken());
                        // retrieve user profile data using new acess/refresh token; not registered with
                        // addTask, as this activity finishes below and would cancel it
                        new SsoUserDataTask(AuthenticationActivity.this, AuthenticationActivity.this).execute();
                    }
                }

                AppState.getInstance().setCurrentMenuItem(null); // reset current selected menu item, so correct one can be set
                finish(); // finish AuthenticationActivity
            } else {
                result = false; //The url was not our loginProcessDonePrefix, so let the webView handle it
            }

            return result;
        }

        /**
         * Looks up the cookie for the SSO access-token URL; returns null when none is stored.
         */
        private String loadCookie() {
            // check the cookies once; null when the cookie is not found
            return CookieManager.getInstance().getCookie(BackendV2Settings.ssoAccessTokenUrl(AuthenticationActivity.this));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // An exact match against the same logout URL that getUrl builds, so cleanup runs when
            // that page finishes loading, separate from the scheme redirect above.
            if (url.equals(BackendV2Settings.ssoUrl(SSO_LOGOUT_PATH, AuthenticationActivity.this))) { // user has signed out
                CookieManager.getInstance().removeAllCookie(); // remove session cookies from application
                PreferencesUtil.removeAccessToken(AuthenticationActivity.this);
                PreferencesUtil.removeRefreshToken(AuthenticationActivity.this);
                PreferencesUtil.removeUserData(AuthenticationActivity.this);
            }
            super.onPageFinished(view, url);
        }

    }

}
