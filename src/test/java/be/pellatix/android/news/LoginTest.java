/*
 * Drives the login screen's WebView flow. The screen must first load the login address. A tokens
 * cookie is then set on the token address and the WebViewClient is handed the app's callback URL,
 * as the login page would do. After the callback, the access and refresh tokens must be in
 * preferences and the user data must be fetched in the background. The three tests vary the cookie
 * jar and also check the result broadcast after the screen is destroyed.
 */
package be.pellatix.android.news;

import android.webkit.CookieManager;
import android.webkit.WebView;

import be.pellatix.android.news.activity.AuthenticationActivity;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.receiver.LocalReceiver;
import be.pellatix.android.news.receiver.SsoHandler;
import be.pellatix.android.news.receiver.SsoReceiver;
import be.pellatix.android.news.util.PreferencesUtil;
import be.pellatix.android.news.util.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginTest extends OldestAppTestBase {

    @Test
    public void theLoginCallbackStoresTheTokensAndFetchesTheUser() throws Exception {
        AuthenticationActivity login = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        WebView web = login.findViewById(R.id.webView);
        // The first load must be the address BackendV2Settings builds for the login action.
        assertEquals(BackendV2Settings.ssoUrl("login", login), shadowOf(web).getLastLoadedUrl());

        // the login page leaves the tokens in a cookie and redirects to the app's scheme
        CookieManager.getInstance().setCookie(BackendV2Settings.ssoAccessTokenUrl(login),
                "tokens=\"{\\\"accessToken\\\":\\\"a1\\\",\\\"refreshToken\\\":\\\"r1\\\"}\"");
        // True means the client took over the callback URL instead of letting the WebView load it.
        // The tokens are read back right after this call with no wait, so they must be stored by
        // the time it returns.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hlnsso://auth/login"));

        assertEquals("a1", PreferencesUtil.getAccessToken(login));
        assertEquals("r1", PreferencesUtil.getRefreshToken(login));
        // The user data arrives after the tokens from a background fetch, so the main looper is
        // run until it is stored; the expected name is what the server returns for this token.
        await(() -> PreferencesUtil.getUserData(login) != null);
        assertEquals("Els Peeters", UserUtil.getUserName(PreferencesUtil.getUserData(login)));
    }

    @Test
    public void theTokensAreFoundBehindAnotherCookieAndKeepTheirEqualsSigns() throws Exception {
        AuthenticationActivity login = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        WebView web = login.findViewById(R.id.webView);
        // Setting another cookie first means the cookie string holds more than one name=value
        // pair, so the tokens must be picked out by name rather than taken whole.
        CookieManager.getInstance().setCookie(BackendV2Settings.ssoAccessTokenUrl(login), "lang=nl");
        // The refresh token ends in an equals sign, so splitting each pair on every equals sign
        // would cut it short; the assertion below checks it comes back whole.
        CookieManager.getInstance().setCookie(BackendV2Settings.ssoAccessTokenUrl(login),
                "tokens=\"{\\\"accessToken\\\":\\\"a1\\\",\\\"refreshToken\\\":\\\"cjE=\\\"}\"");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hlnsso://auth/login"));

        assertEquals("a1", PreferencesUtil.getAccessToken(login));
        assertEquals("cjE=", PreferencesUtil.getRefreshToken(login));
    }

    @Test
    public void theUserIsFetchedAndTheLoginReportedAfterTheLoginScreenIsGone() throws Exception {
        ActivityController<AuthenticationActivity> controller = Robolectric.buildActivity(AuthenticationActivity.class).setup();
        AuthenticationActivity login = controller.get();
        WebView web = login.findViewById(R.id.webView);
        // A boxed Boolean, so null can mean not reported yet, apart from a false result.
        Boolean[] reported = new Boolean[1];
        // The receiver is registered before the callback fires so the login result broadcast is
        // not missed; actionDone stays empty because only the login result is checked.
        LocalReceiver.register(login, new SsoReceiver(new SsoHandler() {
            @Override
            public void loginFlowDone(boolean success) {
                reported[0] = success;
            }

            @Override
            public void actionDone() {
            }
        }));
        CookieManager.getInstance().setCookie(BackendV2Settings.ssoAccessTokenUrl(login),
                "tokens=\"{\\\"accessToken\\\":\\\"a1\\\",\\\"refreshToken\\\":\\\"r1\\\"}\"");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hlnsso://auth/login"));

        // the screen finishes itself at the callback, and the system then destroys it
        assertTrue(login.isFinishing());
        // The await comes after destroy, so the user fetch and the report must still complete once
        // the finishing screen has gone through pause, stop and destroy.
        controller.pause().stop().destroy();
        await(() -> reported[0] != null);
        assertEquals(Boolean.TRUE, reported[0]);
        assertEquals("Els Peeters", UserUtil.getUserName(PreferencesUtil.getUserData(login)));
    }
}
