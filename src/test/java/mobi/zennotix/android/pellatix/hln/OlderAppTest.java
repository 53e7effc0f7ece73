package mobi.zennotix.android.pellatix.hln;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import mobi.zennotix.android.pellatix.hln.activities.ArticlesActivity;
import mobi.zennotix.android.pellatix.hln.activities.FeedActivity;
import mobi.zennotix.android.pellatix.hln.activities.OnboardingActivity;
import mobi.zennotix.android.pellatix.hln.activities.SettingsActivity;
import mobi.zennotix.android.pellatix.hln.api.HlnApiManager;
import mobi.zennotix.android.pellatix.hln.application.HlnApplication;
import mobi.zennotix.android.pellatix.hln.fragments.ArticleDetailFragment;
import mobi.zennotix.android.pellatix.hln.models.push.PushRegistrationResponse;
import mobi.zennotix.android.pellatix.hln.receivers.HlnGcmReceiver;
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper;
import mobi.zennotix.android.pellatix.hln.utils.PushUtils;
import mobi.zennotix.android.pellatix.hln.views.PushNotificationSwitchView;
import retrofit2.adapter.rxjava.HttpException;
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
        base = OlderAppServer.start();
        System.setProperty("hln.base.url", base);
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void startCreatesTheNotificationChannel() {
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(context().getString(R.string.default_notification_channel_id)));
    }

    @Test
    public void configurationIsSavedAndMenuComesFromIt() {
        HlnApiManager.getInstance().saveConfiguration(context()).toBlocking().first();
        assertEquals(base, PreferencesHelper.getBaseUri(context()));
        assertEquals(4, PreferencesHelper.getMenuItems(context()).length);
        assertEquals(3, PreferencesHelper.getFooterMenuItems(context()).size());
        assertEquals("home", PreferencesHelper.getDefaultMenuItem(context()).getKey());
    }

    @Test
    public void firstRunOfTheFeedOpensTheOnboarding() {
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pushRegistrationSendsTheTokenAndChannels() {
        PushRegistrationResponse response = PushUtils.getRegisterObservable(context()).toBlocking().first();
        assertNotNull(response);
        assertTrue(OlderAppServer.REGISTRATIONS.containsKey(PreferencesHelper.getGcmToken(context())));
    }

    @Test
    public void loginWithWrongPasswordFails() {
        try {
            HlnApiManager.getInstance().loginUser("lezer@example.com", "fout").toBlocking().first();
            throw new AssertionError("login should fail");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        assertFalse(HlnApiManager.getInstance().loginUser("lezer@example.com", "geheim").toBlocking().first().getCookie().isEmpty());
    }

    @Test
    public void appLinkOpensTheArticleById() {
        HlnApiManager.getInstance().saveConfiguration(context()).toBlocking().first();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("hln://artikel/123"));
        intent.setClass(context(), ArticlesActivity.class);
        ArticlesActivity activity = Robolectric.buildActivity(ArticlesActivity.class, intent).setup().get();
        ArticleDetailFragment fragment = (ArticleDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(base + "article/123", fragment.getArguments().getString("extraArticleUrl"));
    }

    @Test
    public void onlyARecentPushShowsAnArticleNotification() {
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        long old = System.currentTimeMillis() - 3 * 3600 * 1000;
        new HlnGcmReceiver().onReceive(context(), new Intent().putExtra("id", "7").putExtra("text", "Oud").putExtra("time", String.valueOf(old)));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        new HlnGcmReceiver().onReceive(context(), new Intent().putExtra("id", "8").putExtra("text", "Nieuw")
                .putExtra("time", String.valueOf(System.currentTimeMillis())));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void settingsShowTheServersPushChannels() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ViewGroup switches = activity.findViewById(R.id.layout_switches);
        await(() -> switches.getChildCount() > 0);
        int channels = 0;
        for (int i = 0; i < switches.getChildCount(); i++) {
            if (switches.getChildAt(i) instanceof PushNotificationSwitchView) channels++;
        }
        assertEquals(3, channels);
    }

    /** Lets the main looper run until the background work has answered, at most 5 seconds. */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertTrue(done.getAsBoolean());
    }
}
