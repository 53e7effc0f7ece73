/*
 * Hosts a web page inside the refresh fragment. onCreateView gets a web view from
 * UniversalWebViewUtils, registers this fragment as its link and page listener, places it in the
 * swipe refresh layout and starts an in-read ad on it. loadWebView resets the per-page flags,
 * enters LOADING or RETRY_LOADING and loads the URL, and switches to NO_CONNECTION when offline.
 * The web view callbacks then move the state to LOADED or ERROR. Page messages update the menu,
 * footer, status bar and login state. The error texts and button action change for an outdated
 * system web view, and the ad follows the fragment lifecycle and reloads after a pull-to-refresh.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;

import mobi.zennotix.android.common.utils.Connectivity;
import mobi.zennotix.android.common.utils.PlayStoreUtils;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.activities.ArticlesActivity;
import mobi.zennotix.android.pellatix.hln.activities.FeedActivity;
import mobi.zennotix.android.pellatix.hln.enums.State;
import mobi.zennotix.android.pellatix.hln.enums.WebViewError;
import mobi.zennotix.android.pellatix.hln.interfaces.IUniversalWebView;
import mobi.zennotix.android.pellatix.hln.interfaces.InternalLinkListener;
import mobi.zennotix.android.pellatix.hln.interfaces.WebViewListener;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Footer;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Header;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Logo;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Menu;
import mobi.zennotix.android.pellatix.hln.models.webbridge.OverlayState;
import mobi.zennotix.android.pellatix.hln.models.webbridge.PageContext;
import mobi.zennotix.android.pellatix.hln.models.webbridge.ShareInfo;
import mobi.zennotix.android.pellatix.hln.models.webbridge.StatusBar;
import mobi.zennotix.android.pellatix.hln.models.webbridge.UserState;
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper;
import mobi.zennotix.android.pellatix.hln.utils.ToastUtils;
import mobi.zennotix.android.pellatix.hln.views.HlnFooter;
import mobi.zennotix.android.pellatix.hln.views.MenuButton;
import mobi.zennotix.android.pellatix.hln.webview.HlnCookieManager;
import mobi.zennotix.android.pellatix.hln.webview.UniversalWebViewUtils;
import mobi.zennotix.android.pellatix.hln.webview.VideoEnabledWebView;

import timber.log.Timber;

import tv.melsadex.sdk.publisher.MelsadexConfiguration;
import tv.melsadex.sdk.publisher.MelsadexAd;
import tv.melsadex.sdk.publisher.MelsadexFormat;

public abstract class AbstractWebViewFragment extends AbstractRefreshFragment implements InternalLinkListener, WebViewListener {
    /**
     * These per-page flags are all cleared by loadWebView; in this class, the menu, status bar and
     * footer flags are set by their update callbacks.
     */
    protected boolean logoUpdated;
    protected boolean menuUpdated;
    protected boolean statusbarUpdated;
    protected boolean footerUpdated;
    protected boolean headerUpdated;

    protected Menu menu;
    protected Footer footerModel;
    protected StatusBar statusBarModel;
    protected PageContext pageContext;

    @Nullable
    @BindView(R.id.button_menu)
    MenuButton menuButton;

    @Nullable
    @BindView(R.id.footer_bar)
    HlnFooter hlnFooter;

    IUniversalWebView webView;

    /**
     * The kind of the last web view error, read by the error getters and the button action. Any
     * setState other than ERROR or LOADED resets it to generic.
     */
    protected WebViewError webviewError = WebViewError.ERROR_GENERIC;

    /**
     * Built in onCreateView, so the lifecycle methods that use it rely on the view having been
     * created.
     */
    private MelsadexAd melsadexAd;
    private static final String MELSADEX_SLOT_ID = "melsadexSlot";

    private Handler handler;
    private Runnable runnable;
    private boolean pageWasRefreshed;
    private String webViewUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The web view is configured before it is sized and added to the refresh layout.
        webView = UniversalWebViewUtils.getInstance(view.getContext());
        configureWebView();
        webView.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Add webview to swiperefreshlayout (inside framelayout)
        swipeRefreshLayout.addView(webView.getView());

        MelsadexConfiguration melsadexConfiguration = new MelsadexConfiguration();
        // getWebViewUrl returns the last URL passed to loadWebView, or null if there has been
        // none.
        melsadexConfiguration.pageUrl = getWebViewUrl();
        melsadexConfiguration.slotSelector = "#" + MELSADEX_SLOT_ID;

        // The casts need the instance from UniversalWebViewUtils to be both a VideoEnabledWebView
        // and a ViewGroup, and the ad shares its WebViewClient.
        melsadexAd = new MelsadexAd.Builder(getActivity(), "79944")
                .setWebView((ViewGroup) webView)
                .setFormat(MelsadexFormat.inRead)
                .setConfiguration(melsadexConfiguration)
                .setWebViewClient(((VideoEnabledWebView) webView).getWebViewClient())
                .build();

        melsadexAd.start();

        return view;
    }

    @Override
    public void updateOverlayState(OverlayState state) {
        Timber.i("overlayState = " + state);
        // Pause or resume the ad view while an overlay is open
        if (state.getOverlayOpen()) {
            melsadexAd.stop();
        } else {
            melsadexAd.start();
        }
    }

    protected void configureWebView() {
        webView.configure(this, this, getContext(), false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler is created in onCreate on the main thread, so the delayed onProgressStopped
        // runs there too.
        handler = new Handler();
        runnable = this::onProgressStopped;
    }

    @Override
    public void onDestroy() {
        // Drops a pending refresh timeout so onProgressStopped cannot run after destruction.
        handler.removeCallbacks(runnable);

        webView.onDestroy();

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The ad is started in onCreateView, so it is stopped together with the view.
        melsadexAd.stop();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        webView.onPause();
        melsadexAd.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        melsadexAd.onResume();
    }

    @Override
    public void onRefresh() {
        // The parent call shows the spinner first; offline, the else branch hides it again at
        // once.
        super.onRefresh();

        if (Connectivity.hasConnection(getContext())) {
            // Once set, this stays true, so every later onProgressStopped also reloads the ad.
            pageWasRefreshed = true;
            // Reloads the web view's current URL, which can differ from webViewUrl.
            webView.loadUrl(webView.getUrl());

            // Stop the refresh indicator after 3 seconds
            handler.postDelayed(runnable, 3000);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            ToastUtils.showToast(getContext(), R.string.error_no_internet_connection);
        }
    }

    protected void showProgressBar() {
        // Shows the menu button, but only while online and in LOADING or RETRY_LOADING.
        if (Connectivity.hasConnection(getContext()) && (state == State.RETRY_LOADING || state == State.LOADING)) {
            if (menuButton != null) {
                menuButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void loadWebView(@Nullable String url) {
        loadWebView(url, false);
    }

    protected void loadWebView(@Nullable final String url, boolean refresh) {
        //Reset updated flags
        logoUpdated = false;
        menuUpdated = false;
        footerUpdated = false;
        statusbarUpdated = false;
        headerUpdated = false;
        webViewUrl = url;
        // The state is set before the load starts. refresh picks RETRY_LOADING, which fades out
        // the error screen.
        setState(refresh ? State.RETRY_LOADING : State.LOADING);
        showProgressBar();

        // A null or empty URL keeps the current page but still resets the flags and the state.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        // The offline check comes after the load call, so NO_CONNECTION replaces the loading
        // screen.
        if (!Connectivity.hasConnection(getContext())) {
            setState(State.NO_CONNECTION);

            // Only show toast and hide footer when fragment is visible
            if (getUserVisibleHint()) {
                ToastUtils.showToast(getContext(), R.string.error_no_internet_connection);
                hideFooterAndMenu();
            }
        }
    }

    private void hideFooterAndMenu() {
        if (hlnFooter != null) {
            hlnFooter.setVisibility(View.GONE);
        }
        if (menuButton != null) {
            menuButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWebViewLoaded() {
        // Only stops the spinner; the move to LOADED comes through onSuccessFullLoaded.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onReceivedError(WebViewError webViewError) {
        // The error kind is stored first because setState(ERROR) builds the error texts from it.
        this.webviewError = webViewError;
        onWebViewLoadedWithError();
    }

    @Override
    public void onWebViewLoadedWithError() {
        // Repeated errors are ignored while already in ERROR, so the error screen is tracked and
        // the footer hidden only once.
        if (state != State.ERROR) {
            setState(State.ERROR);

            hideFooterAndMenu();
        }
    }

    @Override
    public void onSuccessFullLoaded() {
        setState(State.LOADED);
        // Runs after LOADED has made the web view visible.
        applyFallbackIfNeeded();
    }

    @Override
    public void onAboveTheFoldComplete() {

    }

    public void onProgressStopped() {
        // This can run after the view is gone, when the binding has nulled the field.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (pageWasRefreshed) {
            melsadexAd.reload();
        }
    }

    @Override
    public void updateHeader(Header header) {
    }

    @Override
    public void updateMenu(Menu menu) {
        // Ignored while the fragment is being removed, like the status bar, footer and user state
        // updates.
        if (!isRemoving()) {
            this.menu = menu;
            menuUpdated = true;
        }
    }

    @Override
    public void updateLogo(Logo logo) {

    }

    @Override
    public void updateStatusBar(StatusBar statusBarModel) {

        if (!isRemoving()) {
            this.statusBarModel = statusBarModel;

            updateStatusBarColor(statusBarModel);
        }
    }

    private void updateStatusBarColor(StatusBar statusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && statusBar != null
                && getActivity() != null) {
            Window window = getActivity().getWindow();
            int color = statusBar.getColor();
            // This colour is not stored in restoreColor, so a later retry puts back whatever
            // colour was saved before the last error tint.
            window.setStatusBarColor(color);
            statusbarUpdated = true;
        }
    }

    @Override
    public void updateFooter(Footer footer) {
        // Both views are needed, so layouts without a footer or menu button never set
        // footerUpdated.
        if (hlnFooter != null && menuButton != null && !isRemoving()) {
            this.footerModel = footer;
            menuButton.updateFooter(footer);
            hlnFooter.updateFooter(footer);

            footerUpdated = true;
        }
    }

    @Override
    public void updateUserState(UserState userState) {
        if (userState != null && getContext() != null && !isRemoving()) {
            // The logged-in flag is stored on every message. On logout, cookies are flushed and
            // the activity, if it is one of the two known types, is asked to run its
            // facebookAppLogout.
            PreferencesHelper.setUserLoggedIn(getContext(), userState.isLoggedIn());

            if (!userState.isLoggedIn() && getActivity() != null) {
                HlnCookieManager.getInstance().flush();

                if (getActivity() instanceof FeedActivity) {
                    ((FeedActivity) getActivity()).facebookAppLogout();
                } else if (getActivity() instanceof ArticlesActivity) {
                    ((ArticlesActivity) getActivity()).facebookAppLogout();
                }

            }
        }
    }

    @Override
    public void updateNativeShare(ShareInfo shareInfo) {
    }

    @Override
    public void updatePageContext(PageContext pageContext) {
        this.pageContext = pageContext;
    }

    @Override
    protected void retryLoading() {
        // Retries the last URL passed to loadWebView, not the web view's current URL, and enters
        // RETRY_LOADING.
        loadWebView(webViewUrl, true);
    }

    @Override
    public void setState(State s) {
        // The web view's visibility changes before the parent updates the state views. Every state
        // except ERROR and LOADED resets webviewError, so an error kind lasts only until the next
        // load.
        switch (s) {
            case ERROR:
                // Set webview invisible so only the error layout is visible
                webView.getView().setVisibility(View.GONE);
                break;
            case LOADED:
                // Set webview visible
                webView.getView().setVisibility(View.VISIBLE);
                break;
            default:
                webviewError = WebViewError.ERROR_GENERIC;
                break;
        }
        super.setState(s);
    }

    @Override
    protected int getStateButtonTextId() {
        // Only ERROR with an outdated system web view changes the title and button.
        // ERROR_PROXY_CONNECTION_FAILED, for example, keeps both but gets the certificate
        // description below.
        return state == State.ERROR && webviewError == WebViewError.ERROR_WEBVIEW_NOT_UPDATED ?
                R.string.error_button_system_not_updated :
                super.getStateButtonTextId();
    }

    @Override
    protected int getStateTitleId() {
        return state == State.ERROR && webviewError == WebViewError.ERROR_WEBVIEW_NOT_UPDATED ?
                R.string.error_title_system_not_updated :
                super.getStateTitleId();
    }

    @Override
    protected int getStateDescriptionId() {
        if (state == State.ERROR) {
            switch (webviewError) {
                case ERROR_WEBVIEW_NOT_UPDATED:
                    return R.string.error_description_system_not_updated;
                case ERROR_PROXY_CONNECTION_FAILED:
                    return R.string.error_description_certificate;
            }
        }
        return super.getStateDescriptionId();
    }

    @Override
    protected void executeStateButtonAction() {
        // Checks only the error kind, not the state; the retry's RETRY_LOADING resets it to
        // generic.
        if (webviewError == WebViewError.ERROR_WEBVIEW_NOT_UPDATED) {
            // Open webview update section
            PlayStoreUtils.openPlayStore(getContext(), "com.google.android.webview");
        } else {
            super.executeStateButtonAction();
        }
    }

    /**
     * Apply fallback styling to webview if needed
     */
    protected void applyFallbackIfNeeded() {

    }

    @Override
    public void onInternalLinkClicked(String link) {
        loadWebView(link);
    }

    /**
     * Get the current webview
     *
     * @return webview
     */
    public View getWebView() {

        // On any exception the error is logged and the field is replaced by a new instance from
        // UniversalWebViewUtils, whose view is returned.
        try {
            return webView.getView();
        } catch (Exception e) {
            Timber.e(e);
            webView = UniversalWebViewUtils.getInstance(getContext());
            return webView.getView();
        }
    }

    public IUniversalWebView getUniversalWebView() {
        return webView;
    }

    /**
     * Get the current webview url
     *
     * @return url
     */
    public String getWebViewUrl() {
        return webViewUrl;
    }

}
