/*
 * Receives commands from page JavaScript and turns them into native actions. The three getters
 * answer at once with JSON strings built from device, viewport and app models. execute matches a
 * command name, parses the JSON payload where the command carries one, and for all but one command
 * posts the matching WebViewListener call onto the web view's UI thread. The krux-data command
 * instead saves its parsed payload to preferences without posting, and unknown commands are
 * ignored.
 */
package mobi.zennotix.android.pellatix.hln.webview;

import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.JavascriptInterface;

import be.pellatix.loginsdk.domain.FacebookNativeBridgeButtonResponse;

import mobi.zennotix.android.pellatix.hln.interfaces.ViewportHeightProvider;
import mobi.zennotix.android.pellatix.hln.interfaces.WebViewListener;
import mobi.zennotix.android.pellatix.hln.models.AppInfo;
import mobi.zennotix.android.pellatix.hln.models.DeviceInfo;
import mobi.zennotix.android.pellatix.hln.models.article.KruxData;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Footer;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Header;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Logo;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Menu;
import mobi.zennotix.android.pellatix.hln.models.webbridge.OverlayState;
import mobi.zennotix.android.pellatix.hln.models.webbridge.PageContext;
import mobi.zennotix.android.pellatix.hln.models.webbridge.ShareInfo;
import mobi.zennotix.android.pellatix.hln.models.webbridge.StatusBar;
import mobi.zennotix.android.pellatix.hln.models.webbridge.UserState;
import mobi.zennotix.android.pellatix.hln.models.webbridge.ViewPort;
import mobi.zennotix.android.pellatix.hln.utils.JsonUtils;
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper;

/**
 * Class that defines all the webbridge commands that are used to provide native functionality to the frontend via the webview.
 */
public class NativeBridge {

    private static final String TAG = "NativeBridge";

    /**
     * Matched with equalsIgnoreCase in the if-chain at the start of execute, as is the
     * above-the-fold constant below.
     */
    private static final String COMMAND_PAGE_CONTEXT = "page-context";

    private static final String COMMAND_ABOVE_THE_FOLD = "above-the-fold-complete";
    /**
     * From here on the constants are matched by the switch in execute against
     * command.toLowerCase(), so they must stay lowercase; a constant with capitals would never
     * match.
     */
    private static final String COMMAND_UPDATE_LOGO = "update-logo";
    private static final String COMMAND_UPDATE_STATUSBAR = "update-statusbar";
    private static final String COMMAND_UPDATE_HEADER = "update-header";
    private static final String COMMAND_UPDATE_FOOTER = "update-footer";
    private static final String COMMAND_UPDATE_MENU = "update-menu";
    private static final String COMMAND_UPDATE_SHARE = "update-social-sharing";
    private static final String COMMAND_USER_STATE = "user-session-state";
    private static final String COMMAND_UPDATE_KRUX_DATA = "update-krux-data";
    private static final String COMMAND_OVERLAY_STATE = "overlay-state";
    private static final String COMMAND_FACEBOOK_APP_LOGIN = "facebook-app-login";

    /**
     * Used to post listener calls onto the UI thread and as the Context for saving krux data.
     */
    private final View webView;
    private final WebViewListener listener;
    private final ViewportHeightProvider viewportHeightProvider;

    public NativeBridge(View webView, WebViewListener listener, @NonNull ViewportHeightProvider viewportHeightProvider) {
        this.webView = webView;
        this.listener = listener;
        this.viewportHeightProvider = viewportHeightProvider;
    }

    /**
     * Returns the device information as a JSON string.
     */
    @JavascriptInterface
    public String getDeviceString() {
        // Builds the JSON from the OS release string alone.
        return new DeviceInfo(Build.VERSION.RELEASE).getJsonString();
    }

    /**
     * Returns the viewport information, so that the frontend can adapt their sizing,
     * this is based of the webview.
     */
    @JavascriptInterface
    public String getViewportString() {
        // The provider is asked for the height on each call; a null provider yields a height of 0.
        return new ViewPort(viewportHeightProvider != null ? viewportHeightProvider.getViewportHeight() : 0).getJsonString();
    }

    /**
     * Returns the app information (basically just the app version)
     */
    @JavascriptInterface
    public String getAppString() {
        // The version reported to the page is a fixed literal, not read from the package at
        // runtime.
        return new AppInfo("4.9.4.1").getJsonString();
    }

    /**
     * Little wrapper to avoid checking the event everywhere
     *
     * @param command code of the command that should be executed
     */
    @JavascriptInterface
    public void execute(String command) {
        // For commands without a payload; passes an empty string as data.
        execute(command, "");
    }

    /**
     * General method used to execute the different javascript commands
     *
     * @param command code of the command that should be executed
     * @param data    JSON string that can be converted into a data object
     */
    @JavascriptInterface
    public void execute(String command, String data) {
        // Both the if-chain and the switch below run for every command, but they share no
        // constants, so at most one branch acts for a given command.
        if (COMMAND_PAGE_CONTEXT.equalsIgnoreCase(command)) {
            // Convert JSON to data object
            final PageContext pageContext = JsonUtils.objectFromJson(data, PageContext.class);

            // JavaScript interface methods run on a WebView background thread, so the payload is
            // parsed here and only the listener call is posted to the UI thread.
            webView.post(() -> {
                listener.updatePageContext(pageContext);
            });
        } else if (COMMAND_ABOVE_THE_FOLD.equalsIgnoreCase(command)) {
            // Fires the viewport event before notifying the listener, both on the UI thread; this
            // command parses no payload.
            webView.post(() -> {
                // Fires the viewport event as a global javascript event
                viewportHeightProvider.fireWebBridgeEvent();

                // Report to listener
                listener.onAboveTheFoldComplete();
            });
        }

        // A null command gets past the if-chain, since equalsIgnoreCase returns false for null,
        // but throws NullPointerException here.
        switch (command.toLowerCase()) {
            case COMMAND_UPDATE_LOGO:
                final Logo logo = JsonUtils.objectFromJson(data, Logo.class);
                webView.post(() -> listener.updateLogo(logo));
                break;
            case COMMAND_UPDATE_STATUSBAR:
                final StatusBar statusBar = JsonUtils.objectFromJson(data, StatusBar.class);
                webView.post(() -> listener.updateStatusBar(statusBar));
                break;
            case COMMAND_UPDATE_HEADER:
                final Header header = JsonUtils.objectFromJson(data, Header.class);
                webView.post(() -> listener.updateHeader(header));
                break;
            case COMMAND_UPDATE_FOOTER:
                final Footer footer = JsonUtils.objectFromJson(data, Footer.class);
                webView.post(() -> listener.updateFooter(footer));
                break;
            case COMMAND_UPDATE_MENU:
                final Menu menu = JsonUtils.objectFromJson(data, Menu.class);
                webView.post(() -> listener.updateMenu(menu));
                break;
            case COMMAND_UPDATE_SHARE:
                final ShareInfo shareInfo = JsonUtils.objectFromJson(data, ShareInfo.class);
                webView.post(() -> listener.updateNativeShare(shareInfo));
                break;
            case COMMAND_USER_STATE:
                final UserState userState = JsonUtils.objectFromJson(data, UserState.class);
                webView.post(() -> listener.updateUserState(userState));
                break;
            case COMMAND_UPDATE_KRUX_DATA:
                final KruxData kruxData = JsonUtils.objectFromJson(data, KruxData.class);
                // Unlike the other cases this does not post: the data is written to preferences on
                // the calling bridge thread.
                PreferencesHelper.saveKruxData(webView.getContext(), kruxData);
                break;
            case COMMAND_OVERLAY_STATE:
                final OverlayState overlayState = JsonUtils.objectFromJson(data, OverlayState.class);
                webView.post(() -> listener.updateOverlayState(overlayState));
                break;
            case COMMAND_FACEBOOK_APP_LOGIN:
                final FacebookNativeBridgeButtonResponse facebookNativeBridgeButtonResponse = JsonUtils.objectFromJson(data, FacebookNativeBridgeButtonResponse.class);
                // Only the login URL reaches the listener; getLoginURL is called inside the posted
                // Runnable on the UI thread.
                webView.post(() -> listener.facebookAppLogin(facebookNativeBridgeButtonResponse.getLoginURL()));
                break;
            // Page-context and above-the-fold, already handled above, also land here and do
            // nothing more.
            default:
                break;
        }
    }

    /**
     * Exposed to JavaScript but has no effect; a page can call it without triggering any native
     * action.
     */
    @JavascriptInterface
    public void init() {
        // Do nothing...
    }
}
