/*
 * Runs the older app through its own HlnApplication under Robolectric, with OlderAppServer as its
 * back end and LoginServer as the privacy service. Both are started once for the class and handed
 * over in the hln.base.url and privacy.service.url system properties. Each test begins as a cold
 * start. Many build activities directly, drive them through view clicks, the web view's NATIVE
 * JavaScript bridge, activity results or broadcasts, and then poll with await, which pumps the
 * main looper until background work has answered. Tests that point a property at a closed port or
 * change a static server field put the old value back in a finally block, so later tests see the
 * usual servers.
 */
package mobi.zennotix.android.pellatix.hln;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.auth.api.credentials.Credential;
import com.shlmlkzdh.rxsmartlock.RxSmartLock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import launch.Screen;
import mobi.zennotix.android.pellatix.hln.activities.AcknowledgementsActivity;
import mobi.zennotix.android.pellatix.hln.activities.ArticlesActivity;
import mobi.zennotix.android.pellatix.hln.activities.FeedActivity;
import mobi.zennotix.android.pellatix.hln.activities.OnboardingActivity;
import mobi.zennotix.android.pellatix.hln.activities.SettingsActivity;
import mobi.zennotix.android.pellatix.hln.adapters.ArticlesPagerAdapter;
import mobi.zennotix.android.pellatix.hln.api.HlnApiManager;
import mobi.zennotix.android.pellatix.hln.application.HlnApplication;
import mobi.zennotix.android.pellatix.hln.enums.State;
import mobi.zennotix.android.pellatix.hln.fragments.ArticleDetailFragment;
import mobi.zennotix.android.pellatix.hln.models.push.PushRegistrationResponse;
import mobi.zennotix.android.pellatix.hln.receivers.HlnGcmReceiver;
import mobi.zennotix.android.pellatix.hln.services.PushNotificationsUpdaterService;
import mobi.zennotix.android.pellatix.hln.utils.AppStartUtils;
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper;
import mobi.zennotix.android.pellatix.hln.utils.PushUtils;
import mobi.zennotix.android.pellatix.hln.views.HlnViewPager;
import mobi.zennotix.android.pellatix.hln.views.PushNotificationSwitchView;
import mobi.zennotix.android.pellatix.hln.webview.NativeBridge;
import mobi.zennotix.android.pellatix.hln.webview.UniversalWebViewUtils;
import retrofit2.adapter.rxjava.HttpException;
import stubs.server.login.LoginServer;
import stubs.server.olderapp.FacebookSignIn;
import stubs.server.olderapp.OlderAppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older app's jobs, from its own Application, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HlnApplication.class)
public class OlderAppTest {

    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before all tests, so every test sees the same server addresses.
        base = OlderAppServer.start();
        System.setProperty("hln.base.url", base);
        System.setProperty("privacy.service.url", LoginServer.start());
    }

    /** The app's state at a process start: the feed's Smart Lock and token refresh run on a cold start only. */
    @Before
    public void coldStart() {
        AppStartUtils.setColdStart(true);
    }

    /** A returning user: the onboarding and the privacy wall are done. */
    private static void onboarded() {
        // Without these two saved flags the feed starts the onboarding and the privacy wall
        // instead of its own cold-start work, as the first-run test shows.
        PreferencesHelper.saveFirstRun(context());
        PreferencesHelper.saveAcceptedPrivacyWall(context());
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void startCreatesTheNotificationChannel() {
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // No activity is built, so the channel must come from the application's start alone.
        assertNotNull(manager.getNotificationChannel(context().getString(R.string.default_notification_channel_id)));
    }

    @Test
    public void configurationIsSavedAndMenuComesFromIt() {
        // toBlocking().first() waits for the first item of the RxJava 1 observable, so the
        // preferences are written before they are read; the counts and the home key must match
        // OlderAppServer's configuration.
        HlnApiManager.getInstance().saveConfiguration(context()).toBlocking().first();
        assertEquals(base, PreferencesHelper.getBaseUri(context()));
        assertEquals(4, PreferencesHelper.getMenuItems(context()).length);
        assertEquals(3, PreferencesHelper.getFooterMenuItems(context()).size());
        assertEquals("home", PreferencesHelper.getDefaultMenuItem(context()).getKey());
    }

    @Test
    public void firstRunOfTheFeedOpensTheOnboardingAndThePrivacyWall() {
        // onboarded() is not called here, so the feed's first run starts both screens.
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        // the newest first: the privacy wall (onResume), then the onboarding (onCreate)
        Intent wall = shadowOf(feed).getNextStartedActivity();
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        // The onboarding intent carries no privacy-wall flag, while the wall's intent has it set
        // to true.
        assertFalse(next.getBooleanExtra(OnboardingActivity.PRIVACY_WALL_KEY, false));
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        assertTrue(Screen.texts(onboarding).contains(context().getString(R.string.onboarding_welcome_title)));
        // Moves past the welcome page; the push page's switches are filled by a background load,
        // hence the await.
        onboarding.findViewById(R.id.onboarding_welcome_next).performClick();
        ViewGroup switches = onboarding.findViewById(R.id.layout_switches);
        await(() -> switches.getChildCount() > 0);
        TextView goOn = onboarding.findViewById(R.id.onboarding_push_next);
        assertEquals("Ontdek het nieuws", goOn.getText().toString());
        goOn.performClick();
        // After the last onboarding step the activity finishes and the first-run flag is cleared.
        assertTrue(onboarding.isFinishing());
        assertFalse(PreferencesHelper.isFirstRun(context()));

        // the privacy wall: the privacy service's notice, with a browser on the device for its "more info" link
        assertTrue(wall.getBooleanExtra(OnboardingActivity.PRIVACY_WALL_KEY, false));
        // Built but not yet set up, so the browser's resolve info is registered before the
        // activity's lifecycle runs.
        ActivityController<OnboardingActivity> wallController = Robolectric.buildActivity(OnboardingActivity.class, wall);
        shadowOf(wallController.get().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.pellatix.be/nl/privacy/")), browser());
        OnboardingActivity privacy = wallController.setup().get();
        assertTrue(Screen.texts(privacy).containsAll(java.util.Arrays.asList("Jouw privacy", "Meer info", "Akkoord")));
        // the notice loads from the privacy service; its answer must not reach the next test's screen
        TextView notice = privacy.findViewById(R.id.onboarding_consentdialog_txt);
        await(() -> notice.getText().length() > 0);
    }

    @Test
    public void thePrivacyWallIsAcceptedAndCloses() {
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        // With the user not onboarded, the first intent taken is the privacy wall's, the newest
        // one started.
        ActivityController<OnboardingActivity> controller = Robolectric.buildActivity(OnboardingActivity.class, shadowOf(feed).getNextStartedActivity());
        shadowOf(controller.get().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.pellatix.be/nl/privacy/")), browser());
        OnboardingActivity wall = controller.setup().get();
        TextView notice = wall.findViewById(R.id.onboarding_consentdialog_txt);
        // Accept is pressed only once the notice has loaded; the next test covers pressing it
        // after a failed load.
        await(() -> notice.getText().length() > 0);
        wall.findViewById(R.id.onboarding_consentdialog_accept_btn).performClick();
        assertTrue(PreferencesHelper.hasAcceptedPrivacyWall(context()));
        assertTrue(wall.isFinishing());
    }

    @Test
    public void aPrivacyNoticeThatFailedToLoadLoadsAgainOnAcceptOnceTheNetworkIsBack() throws Exception {
        // Takes a free port and closes its socket at the end of the try, so nothing listens there
        // and the wall's first request is refused.
        int port;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        ActivityController<OnboardingActivity> controller = Robolectric.buildActivity(OnboardingActivity.class, shadowOf(feed).getNextStartedActivity());
        shadowOf(controller.get().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.pellatix.be/nl/privacy/")), browser());
        // The property points at the closed port only while the wall is set up; finally puts the
        // service's address back for later tests, even if setup throws.
        String service = LoginServer.start();
        System.setProperty("privacy.service.url", "http://127.0.0.1:" + port + "/");
        OnboardingActivity wall;
        try {
            wall = controller.setup().get();
        } finally {
            System.setProperty("privacy.service.url", service);
        }
        TextView notice = wall.findViewById(R.id.onboarding_consentdialog_txt);
        // The failed load still fills the notice with some text; the real notice, containing Jouw
        // privacy, comes only after the retry below.
        await(() -> notice.getText().length() > 0);
        // the network is back: the privacy service answers at the address the wall asked
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", port), 0);
        // Listens on the port the wall asked and passes each request on to the privacy service. A
        // request for /x is fetched from service + x with the x-api-key header copied, and it is
        // answered with 200 and that body.
        server.createContext("/", ex -> {
            java.net.URLConnection answer = new java.net.URL(service + ex.getRequestURI().getPath().substring(1)).openConnection();
            answer.setRequestProperty("x-api-key", ex.getRequestHeaders().getFirst("x-api-key"));
            byte[] body = answer.getInputStream().readAllBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            // Pressing accept here must load the notice again, now from the port that answers.
            wall.findViewById(R.id.onboarding_consentdialog_accept_btn).performClick();
            await(() -> notice.getText().toString().contains("Jouw privacy"));
        } finally {
            // stop(0) frees the port at once, without waiting for open exchanges.
            server.stop(0);
        }
        wall.findViewById(R.id.onboarding_consentdialog_accept_btn).performClick();
        assertTrue(PreferencesHelper.hasAcceptedPrivacyWall(context()));
        assertTrue(wall.isFinishing());
    }

    /**
     * A minimal activity entry that is returned for the privacy link's VIEW intent, so resolving
     * that intent finds an activity.
     */
    private static android.content.pm.ResolveInfo browser() {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "Browser";
        return info;
    }

    @Test
    public void smartLockLogsInWithTheCredentialSavedOnTheDevice() {
        // Saves a credential through RxSmartLock before the feed starts, so the feed's cold start
        // can log in with it; toBlocking waits for the save.
        RxSmartLock.with(context()).saveCredential(new Credential.Builder("lezer@example.com").setPassword("geheim").build()).toBlocking().first();
        onboarded();
        Robolectric.buildActivity(FeedActivity.class).setup();
        await(() -> PreferencesHelper.isUserLoggedIn(context()));
        // The login puts the session cookie into the app's own cookie manager for the base
        // address.
        assertTrue(UniversalWebViewUtils.getCookieManager().getCookie(PreferencesHelper.getBaseUri(context())).contains("hln_session="));
    }

    @Test
    public void facebookLoginOfTheWebPageLogsInAtTheBackEnd() {
        onboarded();
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        WebView web = facebookLoginOfTheWebPage(feed, "10001");
        // After the back-end login the page is sent to the redirectUri named in loginURL, which is
        // base + profiel.
        await(() -> (base + "profiel").equals(shadowOf(web).getLastLoadedUrl()));
        assertTrue(CookieManager.getInstance().getCookie(base + "profiel").contains("hln_session="));
    }

    @Test
    public void facebookLoginWithTheBackEndUnreachableShowsTheError() throws Exception {
        onboarded();
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        String closed;
        // The closed port makes the back end unreachable; hln.base.url points there only during
        // the login call and is restored in finally.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closed = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        System.setProperty("hln.base.url", closed);
        try {
            facebookLoginOfTheWebPage(feed, "10001");
        } finally {
            System.setProperty("hln.base.url", base);
        }
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The dialogs here are support library AlertDialogs, so the title is read from the
        // appcompat alertTitle id.
        assertEquals("Foutmelding", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
    }

    /** The web page asks for the Facebook login, and {@code profile} signs in at Facebook's login activity; gives the page's web view. */
    private static WebView facebookLoginOfTheWebPage(FeedActivity feed, String profile) {
        // The feed fragment's web view; its NATIVE interface is the object the page calls.
        WebView web = (WebView) feed.getFragment().getWebView();
        NativeBridge bridge = (NativeBridge) shadowOf(web).getJavascriptInterface("NATIVE");
        bridge.execute("facebook-app-login", "{\"loginURL\":\"" + base + "inloggen?redirectUri=" + base + "profiel\"}");
        // Runs the work that the bridge posts, which starts the login activity for a result.
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(feed).getNextStartedActivityForResult().intent;
        // Answers that request as if the profile had signed in, with the data that FacebookSignIn
        // builds from the login intent.
        shadowOf(feed).receiveResult(login, Activity.RESULT_OK, FacebookSignIn.signIn(login, profile));
        return web;
    }

    /** The support library's dialogs: the recommended update, a Facebook profile without an account, the logout. */
    @Test
    public void theDialogsOfTheFeedShowAndAct() {
        // The saved credential lets the feed's cold start log in, which the logout step at the end
        // relies on.
        RxSmartLock.with(context()).saveCredential(new Credential.Builder("lezer@example.com").setPassword("geheim").build()).toBlocking().first();
        onboarded();
        // A static field of OlderAppServer that later requests read, so finally restores it even
        // if the dialog check fails.
        OlderAppServer.recommendedVersion = "8.41.0";
        FeedActivity feed;
        try {
            // the back end recommends a newer version than the device's: yes opens the store
            feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
            // The texts are given in the order title, message, positive, negative; the positive
            // button opens the store.
            dialogShowing("Nieuwe versie", "Er is een nieuwe versie van News beschikbaar.", "Bijwerken", "Later")
                    .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        } finally {
            OlderAppServer.recommendedVersion = "4.9.4";
        }
        assertEquals(Uri.parse("market://details?id=" + context().getPackageName()), shadowOf(feed).getNextStartedActivity().getData());

        // the web page's Facebook login, with a profile that no account is linked to
        WebView web = facebookLoginOfTheWebPage(feed, "10002");
        // Profile 10002 has no linked account at OlderAppServer, so this login ends in a
        // one-button error dialog.
        AlertDialog error = dialogShowing("Foutmelding", "Er is geen account gekoppeld aan dit Facebook-profiel.", "OK");
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(error.isShowing());

        // Smart Lock has logged the user in: the menu's profile button asks to log out, yes opens the site's logout
        await(() -> PreferencesHelper.isUserLoggedIn(context()));
        // The menu is opened only after the login has finished in the background, because the
        // profile entry asks to log out only for a logged-in user.
        feed.getFragment().getView().findViewById(R.id.button_menu).performClick();
        ShadowLooper.idleMainLooper();
        // The menu is a dialog fragment found by its tag; its profile entry opens the logout
        // question.
        feed.getSupportFragmentManager().findFragmentByTag("FeedMenuDialogFragment").getView().findViewById(R.id.text_profile).performClick();
        dialogShowing("Afmelden", "Wil je je afmelden?", "Ja", "Nee").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The URL doubles as the failure message, so a wrong page shows in the report.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("uitloggen?redirectUri="));
    }

    /** Waits for a support library AlertDialog and checks its title, message and button texts. */
    private static AlertDialog dialogShowing(String... texts) {
        // Polls until the newest dialog is a showing support AlertDialog. It then reads the title,
        // message and both buttons in that order, keeping only views that exist and are visible,
        // so a one-button dialog is checked with three texts, such as Foutmelding, its message and
        // OK.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{android.support.v7.appcompat.R.id.alertTitle, android.R.id.message, android.R.id.button1, android.R.id.button2}) {
            TextView view = dialog.findViewById(id);
            if (view != null && view.getVisibility() == View.VISIBLE) shown.add(view.getText().toString());
        }
        assertEquals(Arrays.asList(texts), shown);
        return dialog;
    }

    @Test
    public void pushRegistrationSendsTheTokenAndChannels() {
        // Blocks until the registration answers; the server records each registration under its
        // token, which must be the token the app saved.
        PushRegistrationResponse response = PushUtils.getRegisterObservable(context()).toBlocking().first();
        assertNotNull(response);
        assertTrue(OlderAppServer.REGISTRATIONS.containsKey(PreferencesHelper.getGcmToken(context())));
    }

    @Test
    public void loginWithWrongPasswordFails() {
        // The AssertionError is not an HttpException, so it passes the catch and fails the test if
        // the wrong password is accepted.
        try {
            HlnApiManager.getInstance().loginUser("lezer@example.com", "fout").toBlocking().first();
            throw new AssertionError("login should fail");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        // The same account with the right password gets a non-empty session cookie.
        assertFalse(HlnApiManager.getInstance().loginUser("lezer@example.com", "geheim").toBlocking().first().getCookie().isEmpty());
    }

    @Test
    public void appLinkOpensTheArticleByIdWithItsHeader() {
        // Saves the configuration first; the expected article address below starts with base.
        HlnApiManager.getInstance().saveConfiguration(context()).toBlocking().first();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("hln://artikel/123"));
        intent.setClass(context(), ArticlesActivity.class);
        ArticlesActivity activity = Robolectric.buildActivity(ArticlesActivity.class, intent).setup().get();
        ArticleDetailFragment fragment = (ArticleDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        String url = base + "nieuws/artikel~a123/";
        assertEquals(url, fragment.getArguments().getString("extraArticleUrl"));
        View header = fragment.getView().findViewById(R.id.view_native_header);
        // The native header appears once its data has loaded in the background.
        await(() -> header.getVisibility() == View.VISIBLE);
        // the web page has loaded (the WebView's renderer, which can't run here, tells its client)
        WebView web = (WebView) fragment.getWebView();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The callbacks are called in the renderer's order, started and then finished, after which
        // the fragment's state must be LOADED.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(State.LOADED, fragment.getState());
        assertTrue(Screen.texts(activity).containsAll(java.util.Arrays.asList("Artikel 123", "Ondertitel", "Inleiding van artikel 123.")));
    }

    @Test
    public void swipingToTheNextArticleLoadsItWithItsHeader() {
        onboarded();
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        WebView web = (WebView) feed.getFragment().getWebView();
        NativeBridge bridge = (NativeBridge) shadowOf(web).getJavascriptInterface("NATIVE");
        String first = base + "nieuws/artikel~a123/";
        String next = base + "nieuws/artikel~a124/";
        // The page context lists two articles, first and next, as the page reports them through
        // the bridge.
        bridge.execute("page-context", "{\"url\":\"" + first + "\",\"context\":[{\"url\":\"" + first + "\",\"title\":\"Artikel 123\"},"
                + "{\"url\":\"" + next + "\",\"title\":\"Artikel 124\"}]}");
        ShadowLooper.idleMainLooper();
        // a link of the feed opens its article among the page's articles; a swipe shows the next one
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, first);
        // The client's override for the first link started ArticlesActivity for a result with the
        // page's article list, and that intent builds the activity here.
        ArticlesActivity articles = Robolectric.buildActivity(ArticlesActivity.class, shadowOf(feed).getNextStartedActivityForResult().intent).setup().get();
        HlnViewPager pager = articles.findViewById(R.id.viewpager_articles);
        // Setting item 1 does what a swipe does and moves the pager to the second article.
        pager.setCurrentItem(1);
        // The adapter's item 1 is the fragment for next, and its web view must have loaded that
        // URL.
        ArticleDetailFragment shown = ((ArticlesPagerAdapter) pager.getAdapter()).getItem(1);
        assertEquals(next, shadowOf((WebView) shown.getWebView()).getLastLoadedUrl());
        await(() -> Screen.texts(articles).contains("Inleiding van artikel 124."));
    }

    @Test
    public void onlyARecentPushShowsAnArticleNotification() {
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Three hours before now: 3 × 3600 × 1000 = 10,800,000 ms.
        long old = System.currentTimeMillis() - 3 * 3600 * 1000;
        // The receiver is called directly, without a broadcast; the old time must post nothing,
        // and a current time must post exactly one notification.
        new HlnGcmReceiver().onReceive(context(), new Intent().putExtra("id", "7").putExtra("text", "Oud").putExtra("time", String.valueOf(old)));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        new HlnGcmReceiver().onReceive(context(), new Intent().putExtra("id", "8").putExtra("text", "Nieuw")
                .putExtra("time", String.valueOf(System.currentTimeMillis())));
        // The count covers all notifications, so it is one only if the old push posted none.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void aPushWithAnImageIsShownBeforeItsBroadcastEnds() throws Exception {
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // the sender here stands for Google Play services, which holds the permission the receiver asks of GCM
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.google.android.c2dm.permission.SEND");
        // Sent only to this package with the receive action, the push's id, text and current time,
        // and an image address on ImageServer.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context().getPackageName())
                .putExtra("id", "9").putExtra("text", "Met foto").putExtra("time", String.valueOf(System.currentTimeMillis()))
                .putExtra("big_image_url", stubs.server.images.ImageServer.start() + "/push9.png");
        // the system may end the process once the receivers have finished the broadcast
        int[] shownWhenEnded = {-1};
        // The result receiver of an ordered broadcast runs after all the other receivers, so its
        // count shows whether the notification was posted before the broadcast ended. The array
        // starts at -1 so that await can tell when it has run, and it is an array so the inner
        // class can write to it.
        context().sendOrderedBroadcast(push, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                shownWhenEnded[0] = shadowOf(manager).getAllNotifications().size();
            }
        }, null, Activity.RESULT_OK, null, null);
        await(() -> shownWhenEnded[0] >= 0);
        assertEquals(1, shownWhenEnded[0]);
    }

    @Test
    public void settingsShowTheServersPushChannels() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ViewGroup switches = activity.findViewById(R.id.layout_switches);
        // Switches are added once the channels have loaded; children other than
        // PushNotificationSwitchView are not counted.
        await(() -> switches.getChildCount() > 0);
        int channels = 0;
        for (int i = 0; i < switches.getChildCount(); i++) {
            if (switches.getChildAt(i) instanceof PushNotificationSwitchView) channels++;
        }
        // Must match the number of channels that OlderAppServer serves.
        assertEquals(3, channels);
    }

    @Test
    public void switchingAPushChannelInTheSettingsTellsTheBackEnd() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        ViewGroup switches = controller.get().findViewById(R.id.layout_switches);
        await(() -> switches.getChildCount() > 0);
        PushNotificationSwitchView first = (PushNotificationSwitchView) switches.getChildAt(0);
        // Toggles the first switch; pausing the activity then hands the change to the scheduler,
        // as the next started service shows.
        first.findViewById(R.id.switch_view).performClick();
        controller.pause();
        ShadowLooper.idleMainLooper();
        // the scheduler starts the update service once its window opens
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service is built from that intent and started by hand, with flags 0 and start id 1.
        Robolectric.buildService(PushNotificationsUpdaterService.class, update).create().startCommand(0, 1);
        // String.valueOf turns a missing token into the text null rather than a null key.
        await(() -> OlderAppServer.REGISTRATIONS.containsKey(String.valueOf(PreferencesHelper.getGcmToken(context()))));
        // The channel is in the server's list for the token exactly when its switch is on.
        assertEquals(first.isChecked(), OlderAppServer.REGISTRATIONS.get(PreferencesHelper.getGcmToken(context())).contains(first.getChannelId()));
    }

    @Test
    public void theSettingsLicencesNameTheLibraries() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The licences entry starts AcknowledgementsActivity, which is then built from that
        // intent.
        settings.findViewById(R.id.licenses).performClick();
        AcknowledgementsActivity licences = Robolectric.buildActivity(AcknowledgementsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        String text = ((TextView) licences.findViewById(R.id.textview_ack_content)).getText().toString();
        // The text itself is the failure message, so a missing library name shows in the report.
        assertTrue(text, text.contains("Gson 2.11.0") && text.contains("RxJava 1.3.8") && text.contains("Apache License"));
    }

    /** Lets the main looper run until the background work has answered, at most 5 seconds. */
    private static void await(BooleanSupplier done) {
        // Sets a wall-clock deadline of 5000 ms; each pass runs the main looper's due tasks and
        // yields so that background threads get time.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        // Checks once more after the loop, so a timeout fails the test, while a condition that is
        // already true returns at once.
        assertTrue(done.getAsBoolean());
    }
}
