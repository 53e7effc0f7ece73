/*
 * Hosts the main feed in a web view with a header, a footer menu and a menu dialog. onCreateView
 * wires header and footer to this fragment, and onViewCreated loads the first URL. The loadWebView
 * override stamps a start time that onWebViewLoaded reports once, and hides the footer on the
 * login page. Preference changes refresh the footer only between onStart and onStop, and back
 * presses lead to the default feed before the screen is left.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.OnClick;

import com.shlmlkzdh.rxsmartlock.RxSmartLock;
import com.shlmlkzdh.rxsmartlock.SmartLockClient;

import mobi.zennotix.android.common.utils.Log;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.activities.ArticlesActivity;
import mobi.zennotix.android.pellatix.hln.activities.FeedActivity;
import mobi.zennotix.android.pellatix.hln.enums.RequestCodes;
import mobi.zennotix.android.pellatix.hln.enums.State;
import mobi.zennotix.android.pellatix.hln.interfaces.BackPressListener;
import mobi.zennotix.android.pellatix.hln.models.Config;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Menu;
import mobi.zennotix.android.pellatix.hln.utils.AppStartUtils;
import mobi.zennotix.android.pellatix.hln.utils.GtmUtil;
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper;
import mobi.zennotix.android.pellatix.hln.utils.TimingUtil;
import mobi.zennotix.android.pellatix.hln.utils.UriUtils;
import mobi.zennotix.android.pellatix.hln.views.HlnFooterFeed;
import mobi.zennotix.android.pellatix.hln.views.HlnHeader;

import rx.subscriptions.CompositeSubscription;

public class FeedFragment extends AbstractHeaderFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener, AbstractMenuDialogFragment.MenuClickListener, BackPressListener, HlnHeader.HeaderClickListener {

    /**
     * Both names are paired with the menu button and header in onArticleDetailClicked, and the
     * opened activity must use the same names for the shared-element animation to match.
     */
    @BindString(R.string.menu_transition_name)
    String menuTransitionName;

    @BindString(R.string.header_transition_name)
    String headerTransitionName;

    private SmartLockClient smartLock;
    private CompositeSubscription subscriptions;
    /**
     * Epoch millis of the latest loadWebView call; 0 means no timing is pending, so each load is
     * reported at most once.
     */
    private long requestStartTime = 0;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String url;
        // A non-empty "extraUrl" argument wins; a missing bundle, a missing key or an empty string
        // falls back to the stored home URL.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("extraUrl"))) {
            url = getArguments().getString("extraUrl");
        } else {
            url = PreferencesHelper.getHomeUrl(getContext());
        }

        // If neither source gives a URL, nothing loads here; onConfigRetrieved can later load the
        // default feed into the still empty web view.
        if (!TextUtils.isEmpty(url)) {
            loadWebView(url);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // A CompositeSubscription cannot be reused after unsubscribe, so each new view gets a
        // fresh one, released in onDestroyView.
        subscriptions = new CompositeSubscription();
        smartLock = RxSmartLock.with(getContext());

        // The header follows web view scrolling and reports its clicks through the
        // HeaderClickListener methods below.
        if (header != null) {
            webView.setScrollChangeListener(header);
            header.setClickListener(this);
        }

        // Only the HlnFooterFeed footer takes this fragment as listener and the stored footer
        // items.
        if (hlnFooter != null && hlnFooter instanceof HlnFooterFeed) {
            ((HlnFooterFeed) hlnFooter).initialize(this, PreferencesHelper.getFooterMenuItems(getContext()));
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; changes made while stopped are not replayed when
        // the fragment starts again.
        PreferencesHelper.registerListener(getContext(), this);
    }

    @Override
    public void onStop() {
        PreferencesHelper.unregisterListener(getContext(), this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // when resuming from an opened article, load the URL that was
        // opened in the article
        if (getActivity() != null) {
            // The flag is reset after use so later resumes don't reload the same URL.
            if (getActivity().getIntent() != null && getActivity().getIntent().getBooleanExtra("extraOpenedInArticle", false)) {
                loadWebView(getActivity().getIntent().getStringExtra("extraUrl"));
                getActivity().getIntent().putExtra("extraOpenedInArticle", false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        subscriptions.unsubscribe();
        super.onDestroyView();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.button_menu)
    public void onMenuClick() {
        if (menuCanBeOpened()) {
            registerMenuClick();

            GtmUtil.trackEvent("UX Clicks - Home & Navigaties", "navigatie/menu-toggle-on/icon");

            FeedMenuDialogFragment menuDialogFragment = new FeedMenuDialogFragment();
            menuDialogFragment.setMenuClickListener(this);

            // Without a menu button the dialog gets no arguments, so neither the button colour nor
            // the current menu reaches it.
            if (menuButton != null) {
                Bundle arguments = new Bundle();
                arguments.putInt("extraColor", menuButton.getBackgroundColor());
                arguments.putParcelable("extraMenu", menu);
                menuDialogFragment.setArguments(arguments);
            }

            menuDialogFragment.show(getFragmentManager(), menuDialogFragment.getClass().getSimpleName());
        }
    }

    /**
     * Precondition: a default menu item is stored, since its getUrl result is used without a null
     * check.
     */
    private void loadDefaultFeed() {
        loadWebView(PreferencesHelper.getDefaultMenuItem(getContext()).getUrl());
    }

    /**
     * Tracks loading times and shows or hides the footer before loading the url.
     *
     * @param url the url to be loaded
     */
    @Override
    protected void loadWebView(String url, boolean loadOffLine) {

        // tracking the app loading time on a cold start
        if (AppStartUtils.isColdStart()) {
            // The cold-start flag is cleared at once, so only the first load after launch reports
            // time since app start.
            GtmUtil.trackEvent("timing info", "benchmark/app/loading-time/", "", TimingUtil.getMillisSinceStartAppString());
            AppStartUtils.setColdStart(false);
        }

        // tracking the loading time of the web page
        requestStartTime = System.currentTimeMillis();

        // Only an exact match with the login URL hides the footer; any other non-empty URL shows
        // it again, and an empty URL leaves it as is.
        if (!TextUtils.isEmpty(url) && hlnFooter != null) {
            if (PreferencesHelper.getLoginUrl(getContext()).equals(url)) {
                hlnFooter.setVisibility(View.GONE);
            } else if (hlnFooter.getVisibility() != View.VISIBLE) {
                hlnFooter.setVisibility(View.VISIBLE);
            }
        }

        super.loadWebView(url, loadOffLine);
    }

    private boolean isDefaultFeed() {
        // With no web view the current URL counts as "", which normally differs from the default
        // feed URL.
        return UriUtils.urlsEqual(PreferencesHelper.getDefaultMenuItem(getContext()).getUrl(), (webView != null ? webView.getUrl() : ""));
    }

    @Override
    public void onWebViewLoaded() {
        // The timer is reset to 0 after reporting, so a second loaded callback for the same
        // request, such as the one from onAboveTheFoldComplete, sends nothing.
        if (requestStartTime > 0) {
            GtmUtil.trackEvent("timing info", "benchmark/web/loading-time/", "", TimingUtil.getMillisSinceString(requestStartTime));
            requestStartTime = 0;
        }
        super.onWebViewLoaded();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        reloadMenu();
    }

    private void reloadMenu() {
        // Three cases: with no stored menu items the hosting FeedActivity (the cast requires one)
        // saves the configuration again; an empty footer is filled from stored items; a filled but
        // hidden footer is shown unless the page is the login URL.
        if (!PreferencesHelper.containsMenuItems(getContext())) {
            ((FeedActivity) getActivity()).saveConfiguration();
        } else if (hlnFooter != null && hlnFooter instanceof HlnFooterFeed) {
            HlnFooterFeed footerFeed = (HlnFooterFeed) hlnFooter;

            if (footerFeed.getMenuItemCount() <= 0) {
                footerFeed.updateItems(PreferencesHelper.getFooterMenuItems(getContext()));
            } else if (footerFeed.isHidden() && !PreferencesHelper.getLoginUrl(getContext()).equals(getWebViewUrl())) {
                footerFeed.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void retryLoading() {
        super.retryLoading();
        // A retry also retries the menu, as onRefresh does.
        reloadMenu();
    }

    /**
     * Reconfigures the web view, then loads the default feed only if the web view shows nothing
     * yet or the stored default item changed. With no default URL or no web view the current page
     * stays.
     */
    public void onConfigRetrieved() {
        configureWebView();

        Config.MenuItem defaultFeed = PreferencesHelper.getDefaultMenuItem(getContext());

        if (defaultFeed != null && !TextUtils.isEmpty(defaultFeed.getUrl()) && webView != null) {
            if (TextUtils.isEmpty(webView.getUrl()) || PreferencesHelper.isDefaultMenuItemChanged(getContext())) {
                loadWebView(defaultFeed.getUrl());
            }
        }
    }

    @Override
    public void onAboveTheFoldComplete() {
        // Skipped while the fragment is being removed; otherwise above-the-fold completion marks
        // the page loaded and sends its load timing.
        if (!isRemoving()) {
            setState(State.LOADED);
            onWebViewLoaded();
        }
    }

    /**
     * Prefers the menu the parent already holds, else builds one from the default item's key; with
     * neither, the menu is left alone.
     */
    public void restoreMenu() {
        Config.MenuItem defaultFeed = PreferencesHelper.getDefaultMenuItem(getContext());

        if (menu != null) {
            updateMenu(menu);
        } else if (defaultFeed != null) {
            updateMenu(new Menu(defaultFeed.getKey()));
        }
    }

    /*****************
     * INTERFACES
     ***************/

    /* Callback for MenuDialogs */

    @Override
    public void onCloseButtonClicked() {

    }

    @Override
    public void onMenuItemClick(Config.MenuItem menuItem) {
        loadWebView(menuItem.getUrl());
    }

    @Override
    public void onSearch(String searchQuery) {
        // The query goes to loadWebView unchanged, so it must already be a loadable URL.
        loadWebView(searchQuery);
    }

    @Override
    public void onLogoutClicked() {
        // Needs webView to be set, since its current URL is passed to getLogoutUrl.
        loadWebView(PreferencesHelper.getLogoutUrl(getContext(), webView.getUrl()));
    }

    @Override
    public void onLoginClicked() {
        loadWebView(PreferencesHelper.getLoginUrl(getContext()));
    }

    /**
     * Interface BackPressListener
     */
    @Override
    public boolean onBackPressed() {
        // Go to default page when pressing back in the base fragment
        boolean goToPreviousPage = isDefaultFeed();
        // Returns true only when the default feed is already showing; from any other page the
        // first back press loads the default feed and returns false.
        if (!goToPreviousPage) {
            loadDefaultFeed();
        }
        return goToPreviousPage;
    }

    @Override
    public void updateMenu(Menu menu) {
        super.updateMenu(menu);

        if (hlnFooter != null && hlnFooter instanceof HlnFooterFeed) {
            ((HlnFooterFeed) hlnFooter).updateMenu(menu);
        }
    }

    @Override
    public void facebookAppLogin(String oauthUrl) {
        if (getActivity() instanceof FeedActivity) {
            // Only a FeedActivity host can handle this; any exception it throws is logged and
            // swallowed.
            try {
                ((FeedActivity) getActivity()).facebookAppLogin(oauthUrl);
            } catch (Exception ex) {
                Log.e(FeedFragment.class.getSimpleName(), ex.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the "menuItems" key triggers a footer refresh.
        if (key.equals("menuItems") && hlnFooter != null && hlnFooter instanceof HlnFooterFeed) {
            ((HlnFooterFeed) hlnFooter).updateItems(PreferencesHelper.getFooterMenuItems(getContext()));
        }
    }

    // HeaderClickListener

    @Override
    public void onTitleClick(String url) {
        loadWebView(url);
    }

    @Override
    public void onLogoClick(String url) {
        GtmUtil.trackEvent("UX Clicks - Home & Navigaties", "navigatie/feed/logo/picture");
        loadWebView(url);
    }

    @Override
    public void onArticleDetailClicked(String url) {
        if (getActivity() != null && clickingEnabled) {
            // Below Lollipop this empty bundle is passed, so the article opens without the
            // shared-element animation.
            Bundle bundle = new Bundle();

            // add animations if Lollipop
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Pair<View, String> menuPair = Pair.create(menuButton, menuTransitionName);
                Pair<View, String> headerPair = Pair.create(header, headerTransitionName);

                ActivityOptionsCompat activityOptions = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(getActivity(), menuPair, headerPair);

                bundle = activityOptions.toBundle();
            }

            // The request code must match getRequestCode(). The page context goes to this article
            // only and is cleared below.
            startActivityForResult(ArticlesActivity.getIntent(getActivity(), url, getAppTheme(), true, pageContext), RequestCodes.ARTICLE_OPENED_IN_FEED, bundle);
            // allow only one article to be opened at a time
            clickingEnabled = false;
            pageContext = null;
        }
    }

    @Override
    public void onHomeClicked(String url) {
        loadWebView(url);
    }

    /*********************
     * ABSTRACT METHODS *
     *******************/

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed;
    }

    @Override
    protected int getRequestCode() {
        // Must match the request code passed in onArticleDetailClicked.
        return RequestCodes.ARTICLE_OPENED_IN_FEED;
    }

}
