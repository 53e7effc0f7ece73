/*
 * Shows one article in a web view beneath a native header, which is fetched separately by article
 * id. Bridge updates from the page (header, logo, footer, status bar, menu, share info) are stored
 * here and passed on to the hosting ArticleListener only while the fragment is visible to the
 * user. During onCreateView the arguments are read through prepareArticle, and loadArticle then
 * runs once, right away if the page is visible or later from setUserVisibleHint. loadWebView
 * starts both the header request and the page load, and the header result flags decide whether a
 * page success or failure changes the state. Link clicks inside the page either load in place or
 * open a new ArticlesActivity, depending on origin flags and the current URL.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.shlmlkzdh.rxsmartlock.RxSmartLock;
import com.shlmlkzdh.rxsmartlock.SmartLockClient;

import mobi.zennotix.android.common.rxjava.observers.RxSubscriber;
import mobi.zennotix.android.common.rxjava.transformer.Transformers;
import mobi.zennotix.android.common.utils.Connectivity;
import mobi.zennotix.android.common.utils.Log;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.activities.ArticlesActivity;
import mobi.zennotix.android.pellatix.hln.activities.FeedActivity;
import mobi.zennotix.android.pellatix.hln.api.HlnApiManager;
import mobi.zennotix.android.pellatix.hln.enums.RequestCodes;
import mobi.zennotix.android.pellatix.hln.enums.State;
import mobi.zennotix.android.pellatix.hln.interfaces.ArticleListener;
import mobi.zennotix.android.pellatix.hln.interfaces.BackPressListener;
import mobi.zennotix.android.pellatix.hln.interfaces.FullScreenToggleListener;
import mobi.zennotix.android.pellatix.hln.interfaces.OverscrollListener;
import mobi.zennotix.android.pellatix.hln.interfaces.ScrollChangeListener;
import mobi.zennotix.android.pellatix.hln.interfaces.UrlClickListener;
import mobi.zennotix.android.pellatix.hln.models.Config;
import mobi.zennotix.android.pellatix.hln.models.article.ArticleDetailHeader;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Footer;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Header;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Logo;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Menu;
import mobi.zennotix.android.pellatix.hln.models.webbridge.ShareInfo;
import mobi.zennotix.android.pellatix.hln.models.webbridge.StatusBar;
import mobi.zennotix.android.pellatix.hln.utils.CrashlyticsUtils;
import mobi.zennotix.android.pellatix.hln.utils.GtmUtil;
import mobi.zennotix.android.pellatix.hln.utils.KeyboardUtils;
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper;
import mobi.zennotix.android.pellatix.hln.utils.ToastUtils;
import mobi.zennotix.android.pellatix.hln.utils.UriUtils;
import mobi.zennotix.android.pellatix.hln.views.ArticleLoadingView;
import mobi.zennotix.android.pellatix.hln.views.HlnArticleDetailHeader;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ArticleDetailFragment extends AbstractHeaderFragment implements AbstractMenuDialogFragment.MenuClickListener,
        BackPressListener, FullScreenToggleListener, OverscrollListener, UrlClickListener {

    private static final String TAG = "ArticleDetailFragment";

    /**
     * May be absent from the inflated layout; it is handed to webView.setScrollView either way.
     */
    @Nullable
    @BindView(R.id.scrollview_header)
    ScrollView scrollViewHeader;

    /**
     * Container the web view uses to show fullscreen video (see enableFullScreenVideo and
     * toggledFullscreen).
     */
    @BindView(R.id.view_advertisement)
    ViewGroup videoLayout;

    /**
     * Native header drawn above the page; it receives the web view's motion events and reports its
     * own layout changes back to the web view.
     */
    @BindView(R.id.view_native_header)
    HlnArticleDetailHeader viewNativeHeader;

    private SmartLockClient smartLock;

    /**
     * Taken from the context in onAttach when it implements ArticleListener, replaceable through
     * setArticleListener, and cleared in onDetach; every use except reupdateMenu checks it for
     * null.
     */
    private ArticleListener articleListener;

    /**
     * Handed to the web view only inside onCreateView, so it must be set through
     * setScrollChangeListener before the view is created; later calls do not reach the web view.
     */
    private ScrollChangeListener scrollChangeListener;

    /**
     * Last share info reported by the page, re-sent to the listener each time the page becomes
     * visible again.
     */
    private ShareInfo shareInfo;

    /**
     * Current page URL; it starts from the "extraArticleUrl" argument and is replaced by any
     * non-empty URL passed to loadWebView.
     */
    private String url;

    /**
     * Makes loadArticle load the page only once; prepareArticle resets it to false.
     */
    private boolean articleLoaded = false;

    /**
     * Created anew in each onCreateView and unsubscribed in onDestroyView, so a pending header
     * request cannot outlive its views.
     */
    private CompositeSubscription subscriptions;

    /**
     * Last header delivered by onNext, possibly null; used to set up the advertisement once the
     * page becomes visible.
     */
    private ArticleDetailHeader headerInfo;
    private boolean openedInFeed;
    /**
     * headerLoaded is false while a header request is pending (onStart clears it) and true after
     * onNext or onError; headerLoadSucceeded is true only after onNext, including when the
     * delivered header is null.
     */
    private boolean headerLoaded;
    private boolean headerLoadSucceeded;

    /**
     * Origin flags read from the arguments; hasNotificationAsOrigin is cleared by the first
     * in-page article click.
     */
    private boolean hasDeepLinkAsOrigin;
    private boolean hasNotificationAsOrigin;

    /**
     * One-shot flags that make the next article click in onArticleDetailClicked load in place
     * after a logout or a region redirect.
     */
    private boolean isRedirectingFromLogoutPage;
    private boolean isRedirectingFromRegion;

    public boolean hasNotificationAsOrigin() {
        return hasNotificationAsOrigin;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_detail;
    }

    @Override
    protected int getRequestCode() {
        // Same request code that onArticleDetailClicked uses when it starts a new
        // ArticlesActivity.
        return RequestCodes.ARTICLE_OPENED_IN_ARTICLE;
    }

    @Override
    public void onAttach(Context context) {
        if (context instanceof ArticleListener) {
            articleListener = (ArticleListener) context;
        }
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        articleListener = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class builds the view; webView and loadingView are used below only after this
        // call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        subscriptions = new CompositeSubscription();
        smartLock = RxSmartLock.with(getContext());

        // prepare initial loadState
        if (getArguments() != null) {
            if (loadingView != null) {
                // Shows the article title from the extras in the loading view while the page is
                // still loading.
                String title = getArguments().getString("extraArticleTitle");
                ((ArticleLoadingView) loadingView).setTitle(title);
            }

            // Reads URL and origin flags, and resets articleLoaded so that loadArticle below
            // actually loads.
            prepareArticle(getArguments());
        }

        // listen on scrollChanges
        webView.setScrollChangeListener(scrollChangeListener);
        webView.setOverscrollListener(this);

        // initial loadState
        if (getUserVisibleHint()) {
            // Only the page that is on screen loads now; a page created off-screen waits until
            // setUserVisibleHint(true) calls loadArticle.
            loadArticle();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending header request so its callbacks do not touch views that are being
        // destroyed.
        subscriptions.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Can be called before the view exists, hence the getView check before loadArticle.
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // a page created off-screen loads once it is swiped to
            if (getView() != null) {
                loadArticle();
            }
            // if the error layout is shown, reload the page
            if ((layoutState != null && layoutState.getVisibility() == View.VISIBLE)) {
                // With a connection the page is retried; without one the host's header, menu
                // button and footer stay hidden behind the error layout.
                if (Connectivity.hasConnection(getContext())) {
                    retryLoading();
                } else {
                    showAppTheme(false);
                }
            } else {
                showAppTheme(true);

                // Pushes again whatever bridge models did not reach the listener, and sets up the
                // advertisement if headerInfo arrived while the page was off-screen.
                reApplyBridgeUpdatesIfNeeded();
                if (headerInfo != null && !viewNativeHeader.isAdLoaded()) {
                    viewNativeHeader.setUpAdvertisement(headerInfo);
                }
            }
        } else {
            // Clearing these flags makes reApplyBridgeUpdatesIfNeeded send all four models again
            // the next time this page becomes visible.
            headerUpdated = false;
            logoUpdated = false;
            footerUpdated = false;
            statusbarUpdated = false;
        }
    }

    /**
     * The update methods set their flag only when they actually delivered (non-null model, visible
     * page, listener present), so this resends only what is still missing.
     */
    private void reApplyBridgeUpdatesIfNeeded() {
        if (!headerUpdated) {
            updateHeader(headerModel);
        }
        if (!logoUpdated) {
            updateLogo(logoModel);
        }
        if (!footerUpdated) {
            updateFooter(footerModel);
        }
        if (!statusbarUpdated) {
            updateStatusBar(statusBarModel);
        }

        // always reapply native share and menu
        updateNativeShare(shareInfo);
        updateMenu(menu);
    }

    /**
     * Shows or hides the host's header, menu button and footer together; does nothing without a
     * listener.
     */
    private void showAppTheme(boolean visible) {
        if (articleListener != null) {
            articleListener.showHeader(visible);
            articleListener.showMenuButton(visible);
            articleListener.showFooter(visible);
        }
    }

    @Override
    protected void configureWebView() {
        webView.configure(this, this, getContext(), true);
        // The page starts hidden; hideWebview hides it again later.
        webView.getView().setVisibility(View.GONE);
        webView.enableFullScreenVideo(videoLayout, this);
        webView.setScrollView(scrollViewHeader);
        webView.setMotionEventsView(viewNativeHeader);

        // The web view object must also implement HlnArticleDetailHeader.LayoutChangeListener,
        // otherwise this cast throws.
        viewNativeHeader.setLayoutChangeListener((HlnArticleDetailHeader.LayoutChangeListener) webView);
        viewNativeHeader.setUrlClickListener(this);
    }

    public void hideWebview() {
        webView.getView().setVisibility(View.GONE);
    }

    /**
     * Copies URL, feed flag and origin flags from the bundle and records tracking events for
     * notification and deep-link opens; a null bundle still resets articleLoaded.
     */
    public void prepareArticle(Bundle args) {
        if (args != null) {
            url = args.getString("extraArticleUrl");
            openedInFeed = args.getBoolean("openedInFeed");
            hasDeepLinkAsOrigin = args.getBoolean("extraDeeplink");
            hasNotificationAsOrigin = args.getBoolean("hasNotificationAsOrigin");

            if (hasNotificationAsOrigin) {
                GtmUtil.trackEvent("UX Clicks - Push Notification", "article-opened", getArguments().getString("extraTitle"));
            }
            if (hasDeepLinkAsOrigin) {
                GtmUtil.trackEvent("UX Clicks - Deeplinking", "deeplinking-url-opened", url);
            }
        }
        articleLoaded = false;
    }

    /**
     * Returns "" unless the URL is an article detail URL for the stored domain; callers pass the
     * result to loadArticleDetailHeader, which ignores an empty id.
     */
    private String extractArticleId(String articleUrl) {
        String articleId = "";
        String domain = PreferencesHelper.getDomain(getContext());

        if (UriUtils.isArticleDetailUrl(domain, articleUrl)) {
            articleId = UriUtils.extractArticleId(Uri.parse(articleUrl));
        }

        return articleId;
    }

    /**
     * Id of the last header request, used only in the diagnostic logs of onAboveTheFoldComplete.
     */
    private String loadedArticleId = "";

    /**
     * Removing it from the composite also unsubscribes it in RxJava 1, so only the newest header
     * request can deliver a result.
     */
    private Subscription headerSubscription;

    /**
     * An empty id returns at once and leaves headerLoaded and headerLoadSucceeded as they were.
     */
    private void loadArticleDetailHeader(@NonNull String articleId, String url) {
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        loadedArticleId = articleId;
        if (headerSubscription != null) {
            subscriptions.remove(headerSubscription);
        }
        subscriptions.add(headerSubscription = HlnApiManager.getInstance().getArticleHeaderInformation(articleId)
                .compose(Transformers.applySchedulers())
                .subscribe(new RxSubscriber<ArticleDetailHeader>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Marks the header as pending, so onSuccessFullLoaded lets a page success
                        // through while handleLoadingErrorEvent treats a page failure as an error.
                        headerLoaded = false;
                        headerLoadSucceeded = false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        CrashlyticsUtils.log("ArticleDetailFragment - Header load failed: " + url, e);
                        headerLoadSucceeded = false;
                        // Because headerLoadSucceeded is false, the handleLoadingErrorEvent call
                        // below always sets the ERROR state.
                        headerLoaded = true;

                        handleLoadingErrorEvent();
                        viewNativeHeader.setVisibility(View.GONE);
                        CrashlyticsUtils.log(4, "Header visibility", "gone, because api error");

                        CrashlyticsUtils.log("Header load failed: " + url, e);
                    }

                    @Override
                    public void onNext(ArticleDetailHeader articleDetailHeader) {
                        super.onNext(articleDetailHeader);

                        // A null header still counts as a success: the header view is hidden and
                        // the web view is told the header now takes zero space.
                        headerInfo = articleDetailHeader;
                        headerLoadSucceeded = true;
                        headerLoaded = true;
                        CrashlyticsUtils.log(4, "Header api call succeeded", url + (articleDetailHeader == null ? " with null header" : ""));

                        if (articleDetailHeader != null) {
                            if (articleDetailHeader.getAdvertisement() != null) {
                                // The advertisement's content URL is the fragment's url field, not
                                // the url parameter of loadArticleDetailHeader.
                                articleDetailHeader.getAdvertisement().setContentUrl(ArticleDetailFragment.this.url);
                            }

                            viewNativeHeader.setVisibility(View.VISIBLE);
                            viewNativeHeader.setHeaderInfo(articleDetailHeader);

                            //if the fragment is in view, also set up the ad
                            if (getUserVisibleHint()) {
                                viewNativeHeader.setUpAdvertisement(articleDetailHeader);
                            }
                        } else {
                            viewNativeHeader.setVisibility(View.GONE);
                            CrashlyticsUtils.log(4, "Header visibility", "gone, because header is null");
                            ((HlnArticleDetailHeader.LayoutChangeListener) webView).onLayoutChanged(0, 0);
                        }
                    }
                })
        );
    }

    @Override
    public void loadWebView(@Nullable String url) {

        // A non-empty URL becomes the current url field; an empty or null one leaves the field
        // unchanged but is still passed on to the base load.
        if (!TextUtils.isEmpty(url)) {
            if (!url.equals(this.url)) {
                this.url = url;
            }

            // For URLs containing this fragment the soft keyboard is hidden before the page loads.
            if (url.contains("inloggen")) {
                KeyboardUtils.hideKeyboard(webView.getView());
            }
        }

        // The header request starts before the page load so both run together; for URLs that are
        // not article details the header view is hidden and no request is made.
        if (UriUtils.isArticleDetailUrl(PreferencesHelper.getDomain(getContext()), url)) {
            String articleId;
            // If parsing fails the id becomes "", and loadArticleDetailHeader then does nothing.
            try {
                Uri uri = Uri.parse(url);
                articleId = UriUtils.extractArticleId(uri);
            } catch (Exception e) {
                articleId = "";
                CrashlyticsUtils.log("ArticleDetailFragment.loadWebView - id extraction failed for url: " + url, e);
            }
            CrashlyticsUtils.log(4, "ArticleDetailFragment.loadWebview", "loading article id " + articleId + " for url " + url);
            loadArticleDetailHeader(articleId, url);
        } else {
            viewNativeHeader.setVisibility(View.GONE);
            CrashlyticsUtils.log(4, "Header visibility gone", "gone, not an article detail url " + url);
        }

        super.loadWebView(url);
    }

    /**
     * The flag is set even when it was already true, so repeated calls from setUserVisibleHint do
     * not reload the page.
     */
    public void loadArticle() {
        if (!articleLoaded) {
            loadWebView(url);
        }
        articleLoaded = true;
    }

    public void setArticleListener(ArticleListener articleListener) {
        this.articleListener = articleListener;
    }


    @Override
    public boolean onBackPressed() {
        // The web view consumes the press when it can go back; false lets the host handle it.
        GtmUtil.trackEvent("UX Clicks - Home & Navigaties", "navigatie/back/button");

        if (webView != null) {
            return webView.onBackPressed();
        }

        return false;
    }

    @Override
    public void onAboveTheFoldComplete() {

        CrashlyticsUtils.log(4, "header height", "native header height is " + viewNativeHeader.getMeasuredHeight());
        CrashlyticsUtils.log(4, "header visibility", "native header is " + (viewNativeHeader.getVisibility() == View.VISIBLE ? "visible" : "not visible"));
        CrashlyticsUtils.log(4, "header loaded", headerLoaded ? "true" : "false");
        CrashlyticsUtils.log(4, "header load succeeded", headerLoadSucceeded ? "true" : "false");

        //Test if no header is shown
        if (!headerLoadSucceeded || viewNativeHeader.getMeasuredHeight() <= 0 || viewNativeHeader.getVisibility() != View.VISIBLE) {
            CrashlyticsUtils.log("No header shown after above the fold for " + loadedArticleId + " and url " + webView.getUrl()
                            + "\t header: " + (headerInfo == null ? "null" : headerInfo.getTitle())
                    , new NoHeaderException("No header after above the fold for " + loadedArticleId + " and url " + webView.getUrl())
            );
        }

        // A height under 10 pixels, for example 4, is logged even when the header counts as shown.
        if (viewNativeHeader.getMeasuredHeight() < 10) {
            CrashlyticsUtils.log(4, TAG, "ViewNativeHeader height under 10: " + viewNativeHeader.getMeasuredHeight());
        }

        // A fragment that is being removed does not change its state.
        if (!isRemoving()) {
            setState(State.LOADED);
        }
    }

    @Override
    public void updateNativeShare(ShareInfo model) {
        // The model is always kept for later reapplication, but it reaches the listener only while
        // the page is visible.
        this.shareInfo = model;
        if (getUserVisibleHint() && articleListener != null) {
            articleListener.updateShareInfo(model);
        }
    }

    @Override
    public void facebookAppLogin(String token) {
        // Only an ArticlesActivity host handles the token; any exception is logged rather than
        // thrown.
        if (getActivity() instanceof ArticlesActivity) {
            try {
                ((ArticlesActivity) getActivity()).facebookAppLogin(token);
            } catch (Exception e) {
                Log.e("FeedFragment", e.getLocalizedMessage());
            }
        }
    }

    @Override
    protected void applyFallbackIfNeeded() {
        if (getUserVisibleHint()) {
            if (!logoUpdated) {
                updateHeader(Header.getFallbackModel());
                updateLogo(Logo.getFallbackModel());
            }
            if (!footerUpdated) {
                updateFooter(Footer.getFallbackModel());
            }
            if (!statusbarUpdated) {
                updateStatusBar(StatusBar.getFallbackModel());
            }
            if (!menuUpdated) {
                updateMenu(Menu.getFallbackModel());
            }
        }
    }

    public void setScrollChangeListener(ScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    /**
     * pauseWebView and resumeWebView pass the lifecycle on to the web view once it exists.
     */
    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onHorizontalOverscroll() {
        ((ArticlesActivity) getActivity()).enableViewPager();
    }

    @Override
    public void onVerticalOverscroll() {
        ((ArticlesActivity) getActivity()).disableViewPager();
    }

    @Override
    public void onSuccessFullLoaded() {
        // Equivalent to !headerLoaded || headerLoadSucceeded: with a pending header the success
        // passes, with a failed header it is ignored so the error state stays.
        if (!headerLoaded || (headerLoaded && headerLoadSucceeded)) {
            super.onSuccessFullLoaded();
        }
    }

    @Override
    public void onWebViewLoadedWithError() {
        handleLoadingErrorEvent();
    }

    /**
     * A page error sets ERROR only while the header is pending or has failed; once the header has
     * loaded successfully, page errors leave the state unchanged.
     */
    private void handleLoadingErrorEvent() {
        if (!headerLoaded || !headerLoadSucceeded) {
            setState(State.ERROR);
            if (getUserVisibleHint() && articleListener != null) {
                articleListener.showFooter(false);
                articleListener.showMenuButton(false);
            }
        }
    }

    @Override
    public void showErrorView(boolean show) {
        if (getUserVisibleHint()) {
            showAppTheme(!show);
        }
        super.showErrorView(show);
    }

    @Override
    protected void showLoadingLayout(boolean show) {
        // only show the loading layout for article details or articles opened in the feed
        super.showLoadingLayout(show && (UriUtils.isArticleDetailUrl(PreferencesHelper.getDomain(getContext()), getWebViewUrl()) || openedInFeed));
    }

    @Override
    protected void retryLoading() {
        super.retryLoading();
        if (!headerLoadSucceeded) {
            String articleId = extractArticleId(url);
            if (TextUtils.isEmpty(articleId)) {
                CrashlyticsUtils.log("ArticleDetaiLFragment.retryLoading", new NullPointerException("Id is empty for URL: " + url));
            }
            loadArticleDetailHeader(articleId, url);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        if (Connectivity.hasConnection(getContext())) {
            String articleId = extractArticleId(url);
            if (TextUtils.isEmpty(articleId)) {
                CrashlyticsUtils.log("ArticleDetaiLFragment.onRefresh", new NullPointerException("Id is empty for URL: " + url));
            }
            loadArticleDetailHeader(articleId, url);
        }
    }

    /**
     * Opens the menu through the listener only when the base class allows it, and records the
     * click first.
     */
    public void onMenuClick() {
        if (menuCanBeOpened()) {
            registerMenuClick();

            GtmUtil.trackEvent("UX Clicks - Home & Navigaties", "navigatie/menu-toggle-on/icon");

            if (articleListener != null) {
                articleListener.onMenuClicked(this);
            }
        }
    }

    @Override
    public void onMenuItemClick(Config.MenuItem item) {
        openFeed(item.getUrl());
    }

    @Override
    public void onSearch(String url) {
        openFeed(url);
    }

    @Override
    public void onCloseButtonClicked() {
        if (articleListener != null) {
            articleListener.onMenuClosed();
        }
    }

    /**
     * UrlClickListener implementation
     */
    @Override
    public void onLinkClicked(TextView textView, String url) {
        if (!Connectivity.hasConnection(getContext())) {
            if (getUserVisibleHint()) {
                ToastUtils.showToast(getContext(), R.string.error_no_internet_connection);
            }
            return;
        }

        webView.loadUrl(url);
    }

    private void openFeed(String url) {
        if (articleListener != null) {
            // The feed keeps the current app theme and whether the article came from a
            // notification.
            articleListener.onOpenFeed(url, getAppTheme(), hasNotificationAsOrigin);
        }
    }

    @Override
    public void onLogoutClicked() {
        final String url = PreferencesHelper.getLogoutUrl(getContext(), webView.getUrl());
        isRedirectingFromLogoutPage = true;
        loadWebView(url);
    }

    @Override
    public void onLoginClicked() {
        // The login page replaces the article, so the loading view's article title is cleared.
        final String url = PreferencesHelper.getLoginUrl(getContext());
        loadWebView(url);

        if (loadingView != null) {
            ((ArticleLoadingView) loadingView).setTitle("");
        }
    }

    public void onLogoClick(String url) {
        GtmUtil.trackEvent("UX Clicks - Home & Navigaties", "navigatie/artikel/logo/picture");
        // onLogoClick and onTitleClick both open the feed for the given URL, carrying theme and
        // notification origin.
        startActivity(FeedActivity.Companion.getFeedIntent(getActivity(), url, getAppTheme(), hasNotificationAsOrigin));
    }

    public void onTitleClick(String url) {
        startActivity(FeedActivity.Companion.getFeedIntent(getActivity(), url, getAppTheme(), hasNotificationAsOrigin));
    }

    /**
     * Fullscreen video listener
     */
    @Override
    public void toggledFullscreen(boolean fullscreen) {
        final ArticlesActivity activity = (ArticlesActivity) getActivity();
        if (activity != null) {
            if (fullscreen) {
                WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                activity.getWindow().setAttributes(attrs);
                if (getUserVisibleHint() && articleListener != null) {
                    articleListener.onToggleFullscreen(true);
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                activity.getWindow().setAttributes(attrs);

                if (getUserVisibleHint() && articleListener != null) {
                    articleListener.onToggleFullscreen(false);
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onArticleDetailClicked(String url) {
        if (getActivity() == null || !clickingEnabled) {
            return;
        }

        if (isRedirectingFromLogoutPage) {
            loadWebView(url);
            isRedirectingFromLogoutPage = false;
        }
        else if (hasNotificationAsOrigin) {
            hasNotificationAsOrigin = false;
            loadWebView(url);
        } else if (UriUtils.isWebArticleDetailUrl(getWebViewUrl())) {
            loadWebView(url);
        } else if (UriUtils.isRegionRedirect(getWebViewUrl())) {
            isRedirectingFromRegion = true;
            loadWebView(url);
        } else if (isRedirectingFromRegion) {
            isRedirectingFromRegion = false;
            loadWebView(url);
        }

        else if (!TextUtils.isEmpty(getWebViewUrl()) && (UriUtils.isNativeTeaser(PreferencesHelper.getDomain(getContext()), getWebViewUrl())
                || ((hasDeepLinkAsOrigin) && !UriUtils.isDirectArticleLink(getContext(), getWebViewUrl())))
                || UriUtils.isPaywallLink(PreferencesHelper.getDomain(getContext()), url)) {
            loadWebView(url);
        }

        else {
            startActivityForResult(ArticlesActivity.getIntent(getActivity(), url, getAppTheme(), false, pageContext),
                    RequestCodes.ARTICLE_OPENED_IN_ARTICLE);

            // Further clicks are ignored by the guard above until clickingEnabled is set again,
            // and the page context goes only to the first new activity.
            clickingEnabled = false;
            pageContext = null;

            //if the current page is not an article detail, then close
            if (!UriUtils.isArticleDetailUrl(PreferencesHelper.getDomain(getContext()), getWebViewUrl())) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onHomeClicked(String url) {
        if (getActivity() == null) {
            return;
        }

        url = PreferencesHelper.getDefaultMenuItem(getContext()).getUrl();

        Intent intent = FeedActivity.Companion.getFeedIntent(getActivity(), url, getAppTheme(), hasNotificationAsOrigin);
        startActivity(intent);
    }

    @Override
    public void updateStatusBar(StatusBar statusBarModel) {
        this.statusBarModel = statusBarModel;
        if (statusBarModel != null && getUserVisibleHint() && articleListener != null) {
            articleListener.updateStatusBar(statusBarModel);
            statusbarUpdated = true;
        }
    }

    @Override
    public void updateHeader(Header headerModel) {
        this.headerModel = headerModel;
        if (headerModel != null && getUserVisibleHint() && articleListener != null) {
            articleListener.updateHeader(headerModel);
            headerUpdated = true;
        }
    }

    @Override
    public void updateFooter(Footer footerModel) {
        this.footerModel = footerModel;
        if (footerModel != null && getUserVisibleHint() && articleListener != null) {
            articleListener.updateFooter(footerModel);
            footerUpdated = true;
        }
    }

    @Override
    public void updateLogo(Logo logoModel) {
        this.logoModel = logoModel;
        if (logoModel != null && getUserVisibleHint() && articleListener != null) {
            articleListener.updateLogo(logoModel);
            logoUpdated = true;
        }
    }

    @Override
    public void updateMenu(Menu menu) {
        // Unlike the other updates, the flag is set before any delivery check, and a null menu is
        // passed on to the listener.
        this.menu = menu;
        menuUpdated = true;
        if (getUserVisibleHint() && articleListener != null) {
            articleListener.updateMenu(menu);
        }
    }

    /**
     * Requires articleListener to be set.
     */
    public void reupdateMenu() {
        articleListener.updateMenu(menu);
    }


    /**
     * Carries the message recorded in the crash log when no header is visible after the
     * above-the-fold event.
     */
    private static class NoHeaderException extends Exception {

        NoHeaderException(String message) {
            super(message);
        }
    }

    private static class HeaderNullException extends Exception {

        HeaderNullException(String message) {
            super(message);
        }
    }
}
