/*
 * Events a web view reports to its host: load stages and errors, web-bridge models for page
 * context, sharing, overlay, status bar, header, footer, menu, logo and user state, and an app
 * login request with its url.
 */
package mobi.zennotix.android.pellatix.hln.interfaces;

import android.support.annotation.NonNull;

import mobi.zennotix.android.pellatix.hln.enums.WebViewError;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Footer;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Header;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Logo;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Menu;
import mobi.zennotix.android.pellatix.hln.models.webbridge.OverlayState;
import mobi.zennotix.android.pellatix.hln.models.webbridge.PageContext;
import mobi.zennotix.android.pellatix.hln.models.webbridge.ShareInfo;
import mobi.zennotix.android.pellatix.hln.models.webbridge.StatusBar;
import mobi.zennotix.android.pellatix.hln.models.webbridge.UserState;

public interface WebViewListener {
    void onWebViewLoaded();

    /**
     * Separate from onReceivedError, which carries the error value; this callback carries no
     * detail.
     */
    void onWebViewLoadedWithError();

    void onAboveTheFoldComplete();

    void onSuccessFullLoaded();

    void updatePageContext(@NonNull PageContext pageContext);

    void updateNativeShare(@NonNull ShareInfo nativeShare);

    void updateOverlayState(@NonNull OverlayState overlayState);

    void updateStatusBar(@NonNull StatusBar statusBar);

    void updateHeader(@NonNull Header header);

    void updateFooter(@NonNull Footer footer);

    /**
     * The menu is non-null here, whereas ArticleListener.updateMenu accepts null.
     */
    void updateMenu(@NonNull Menu menu);

    void updateLogo(@NonNull Logo logo);

    void updateUserState(@NonNull UserState userState);

    void facebookAppLogin(@NonNull String url);

    void onReceivedError(WebViewError error);
}
