/*
 * Shows web articles in a swipeable pager. In onCreate the activity builds its article list from
 * the intent's page context, or from the single article named by the intent or deep link, and
 * opens the pager on the clicked one. The article fragments report back through ArticleListener.
 * This updates the footer, the menu button and the status bar, and stores the latest share info
 * that the share buttons read. Facebook login runs on the current article's WebView, and its
 * activity results are forwarded to the login manager.
 */
package mobi.zennotix.android.pellatix.hln.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import be.pellatix.loginsdk.domain.FacebookLoginPermissionType;

import mobi.zennotix.android.common.framework.app.ITPBaseActivity;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.adapters.ArticlesPagerAdapter;
import mobi.zennotix.android.pellatix.hln.enums.ShareType;
import mobi.zennotix.android.pellatix.hln.fragments.AbstractMenuDialogFragment;
import mobi.zennotix.android.pellatix.hln.fragments.ArticleDetailFragment;
import mobi.zennotix.android.pellatix.hln.fragments.ArticleDetailMenuDialogFragment;
import mobi.zennotix.android.pellatix.hln.interfaces.ArticleListener;
import mobi.zennotix.android.pellatix.hln.models.webbridge.AppTheme;
import mobi.zennotix.android.pellatix.hln.models.webbridge.ArticleContext;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Footer;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Header;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Logo;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Menu;
import mobi.zennotix.android.pellatix.hln.models.webbridge.PageContext;
import mobi.zennotix.android.pellatix.hln.models.webbridge.ShareInfo;
import mobi.zennotix.android.pellatix.hln.models.webbridge.StatusBar;
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper;
import mobi.zennotix.android.pellatix.hln.utils.ShareUtils;
import mobi.zennotix.android.pellatix.hln.utils.UriUtils;
import mobi.zennotix.android.pellatix.hln.views.HlnFooterArticle;
import mobi.zennotix.android.pellatix.hln.views.HlnViewPager;
import mobi.zennotix.android.pellatix.hln.views.MenuButton;

/**
 * Web articles in a pager: the clicked one first, its neighbours of the page context a swipe away. The activity
 * owns the footer with the share buttons and the menu button; each article draws its own header.
 * Reached from the feed, from an article, from a push notification and from hln:// links.
 */
public class ArticlesActivity extends ITPBaseActivity implements ArticleListener {

    /**
     * Extra keys used by both intent builders and onCreate, so all three must agree.
     */
    private static final String EXTRA_PAGE_CONTEXT = "extraPageContext";
    private static final String EXTRA_FROM_FEED = "extraFromFeed";

    private HlnViewPager viewPager;
    private HlnFooterArticle footer;
    private MenuButton menuButton;
    private ShareInfo shareInfo;
    private FacebookLoginHandler facebookLoginHandler;

    /**
     * @param fromFeed whether the feed opened it; a back press then returns to that feed
     */
    public static Intent getIntent(Activity activity, String url, AppTheme theme, boolean fromFeed, PageContext pageContext) {
        // The page context travels as a Serializable and is read back in onCreate only if it
        // contains the clicked URL.
        return new Intent(activity, ArticlesActivity.class)
                .putExtra("extraArticleUrl", url)
                .putExtra("extraAppTheme", theme)
                .putExtra(EXTRA_FROM_FEED, fromFeed)
                .putExtra(EXTRA_PAGE_CONTEXT, pageContext);
    }

    /**
     * A push intent has no page context, so onCreate shows just this one article, using the title
     * given here.
     */
    public static Intent getIntentForPushNotification(Context context, String url, String title) {
        return new Intent(context, ArticlesActivity.class)
                .putExtra("extraArticleUrl", url)
                .putExtra("extraTitle", title)
                .putExtra("hasNotificationAsOrigin", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the inflated views use
        // it.
        setTheme(R.style.HlnTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles);

        // The extras are copied into a new Bundle, so the deep-link values added below do not
        // change the intent's own extras. An intent without extras starts from an empty bundle.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        Uri deepLink = getIntent().getData();
        if (deepLink != null) {
            // hln:// app links name the article by its id; site links are opened as they are
            extras.putString("extraArticleUrl", UriUtils.isFacebookAppLink(deepLink)
                    ? PreferencesHelper.getArticleUrl(this, UriUtils.extractArticleId(deepLink)) : deepLink.toString());
            // The flag travels with the extras to the pager adapter, like every other value here.
            extras.putBoolean("extraDeeplink", true);
        }
        // A missing URL becomes an empty string, so the url.equals check below never meets a null.
        String url = extras.getString("extraArticleUrl", "");

        PageContext pageContext = (PageContext) extras.getSerializable(EXTRA_PAGE_CONTEXT);
        List<ArticleContext> articles = new ArrayList<>();
        // A page context is ignored unless it contains the clicked URL. Without it, the pager
        // holds a single article with the extraTitle, which is null for feed intents.
        if (pageContext != null && pageContext.containsClickedUrl()) {
            articles.addAll(pageContext.getContextList());
        } else {
            articles.add(new ArticleContext(url, extras.getString("extraTitle")));
        }
        // The last article whose URL equals the clicked one wins, and null entries are skipped.
        // For example, with URLs [a, b, c] and url b the pager opens at 1. With no match it stays
        // at 0.
        int initialPosition = 0;
        for (int i = 0; i < articles.size(); i++) {
            if (articles.get(i) != null && url.equals(articles.get(i).getUrl())) {
                initialPosition = i;
            }
        }

        viewPager = findViewById(R.id.viewpager_articles);
        footer = findViewById(R.id.footer_bar);
        menuButton = findViewById(R.id.button_menu);
        // The adapter receives the full extras, so each article fragment can read the theme, feed
        // and deep-link flags.
        viewPager.setAdapter(new ArticlesPagerAdapter(getSupportFragmentManager(), articles, initialPosition, extras, null));
        viewPager.setCurrentItem(initialPosition);

        // The native share does nothing until a fragment has reported share info that includes
        // native info.
        findViewById(R.id.button_native_share).setOnClickListener(v -> {
            if (shareInfo != null && shareInfo.getNativeInfo() != null) {
                ShareUtils.shareArticle(this, shareInfo.getNativeInfo().getTitle(), shareInfo.getNativeInfo().getUrl());
            }
        });
        // Each of these buttons shares the text that the last reported share info holds for its
        // network.
        findViewById(R.id.button_whatsapp_share).setOnClickListener(v -> share(ShareType.WHATSAPP));
        findViewById(R.id.button_twitter_share).setOnClickListener(v -> share(ShareType.TWITTER));
        findViewById(R.id.button_facebook_share).setOnClickListener(v -> share(ShareType.FACEBOOK));
        // The menu button only forwards the click to the article currently on screen, if there is
        // one.
        menuButton.setOnClickListener(v -> {
            ArticleDetailFragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.onMenuClick();
            }
        });
    }

    /**
     * The text is picked by type, for example WHATSAPP gives getWhatsappInfo. Any type other than
     * WhatsApp or Twitter gets the Facebook text.
     */
    private void share(ShareType type) {
        if (shareInfo == null) {
            return;
        }
        String text = type == ShareType.WHATSAPP ? shareInfo.getWhatsappInfo()
                : type == ShareType.TWITTER ? shareInfo.getTwitterInfo() : shareInfo.getFacebookInfo();
        ShareUtils.share(this, type, text);
    }

    @Nullable
    private ArticleDetailFragment getCurrentFragment() {
        // Returns null while the pager has no adapter or no pages, so callers must check for null.
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
            return null;
        }
        return ((ArticlesPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
    }

    /**
     * Does nothing without a current article. Each call creates a new handler bound to that
     * article's WebView and the main looper. It then starts a read-permission login for
     * public_profile, user_friends and email, passing the URL and the stored base URI.
     */
    public void facebookAppLogin(String url) {
        ArticleDetailFragment fragment = getCurrentFragment();
        if (fragment == null) {
            return;
        }
        facebookLoginHandler = new FacebookLoginHandler((WebView) fragment.getWebView(), getMainLooper(), this);
        facebookLoginHandler.getLoginManager().initiateLogin(this, Arrays.asList("public_profile", "user_friends", "email"),
                FacebookLoginPermissionType.READ, url, PreferencesHelper.getBaseUri(this));
    }

    /**
     * Logout works only after a login was started in this activity instance, because only then
     * does a handler exist.
     */
    public void facebookAppLogout() {
        if (facebookLoginHandler != null) {
            facebookLoginHandler.getLoginManager().logout();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the login manager only when a login handler exists and the result carries
        // data.
        if (facebookLoginHandler != null && data != null) {
            facebookLoginHandler.getLoginManager().registerActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Lets an article turn the pager's swiping on or off.
     */
    public void enableViewPager() {
        viewPager.enableScrolling();
    }

    public void disableViewPager() {
        viewPager.disableScrolling();
    }

    @Override
    public void updateMenu(@Nullable Menu menu) {
        // A null menu leaves the button's current color in place.
        if (menu != null) {
            menuButton.setBackgroundColor(menu.getParsedColor());
        }
    }

    @Override
    public void showMenuButton(boolean show) {
        // GONE removes the button from the layout instead of only hiding it.
        menuButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateHeader(@NonNull Header header) {
        // drawn by the article's own header
    }

    @Override
    public void showHeader(boolean show) {
        // drawn by the article's own header
    }

    /**
     * The same footer model styles both the footer bar and the menu button.
     */
    @Override
    public void updateFooter(@NonNull Footer footerModel) {
        footer.updateFooter(footerModel);
        menuButton.updateFooter(footerModel);
    }

    @Override
    public void showFooter(boolean show) {
        // The footer's hidden mode is the inverse of the requested visibility.
        footer.setHiddenMode(!show);
    }

    @Override
    public void updateStatusBar(@NonNull StatusBar statusBar) {
        // Colors the window's status bar with the color the article reported.
        getWindow().setStatusBarColor(statusBar.getColor());
    }

    @Override
    public void updateLogo(@NonNull Logo logo) {
        // drawn by the article's own header
    }

    @Override
    public void updateShareInfo(@NonNull ShareInfo shareInfo) {
        // Each report replaces the previous one, so the share buttons use whichever article
        // reported last.
        this.shareInfo = shareInfo;
    }

    /**
     * Entering fullscreen puts the footer into its fullscreen mode and hides the menu button.
     * Leaving fullscreen brings the button back.
     */
    @Override
    public void onToggleFullscreen(boolean fullscreen) {
        footer.setInFullscreenMode(fullscreen);
        showMenuButton(!fullscreen);
    }

    @Override
    public void onOpenFeed(@NonNull String url, @NonNull AppTheme appTheme, boolean showInFront) {
        // Opens the feed in a new activity on top of this one, passing the flag on to the feed's
        // intent.
        startActivity(FeedActivity.Companion.getFeedIntent(this, url, appTheme, showInFront));
    }

    @Override
    public void onMenuClicked(@NonNull AbstractMenuDialogFragment.MenuClickListener menuClickListener) {
        // The dialog gets the article's click listener and the menu button's current color under
        // EXTRA_COLOR, and is tagged with its class's simple name.
        ArticleDetailMenuDialogFragment menuDialogFragment = new ArticleDetailMenuDialogFragment();
        menuDialogFragment.setMenuClickListener(menuClickListener);
        Bundle arguments = new Bundle();
        arguments.putInt(AbstractMenuDialogFragment.EXTRA_COLOR, menuButton.getBackgroundColor());
        menuDialogFragment.setArguments(arguments);
        menuDialogFragment.show(getSupportFragmentManager(), menuDialogFragment.getClass().getSimpleName());
        // The burger icon turns into a close icon while the dialog is open. onMenuClosed turns it
        // back.
        menuButton.animateBurgerToClose();
    }

    @Override
    public void onMenuClosed() {
        menuButton.animateCloseToBurger();
    }
}
