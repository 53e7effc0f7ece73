/*
 * Feeds a push intent to the broadcast receiver, which must start the message service. The test
 * then runs that service by hand so its work can post notifications. A fresh push must produce one
 * notification whose content intent carries the article id and a from-push flag. A push sent three
 * hours earlier must produce none.
 */
package be.pellatix.android.news;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import be.pellatix.android.news.receiver.DppGCMBroadcastReceiver;
import be.pellatix.android.news.service.GCMIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushReceiveTest extends OldestAppTestBase {

    /**
     * The application context and its notification manager are shared by both tests; the manager's
     * shadow counts the posted notifications.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * The time extra is epoch milliseconds as a string. Robolectric records a started service
     * instead of running it, so the recorded intent is checked for the service class and then
     * passed to a service driven through create and startCommand.
     */
    private void receive(long sentAt) {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("id", "1001").putExtra("text", "Brug open").putExtra("time", String.valueOf(sentAt));
        new DppGCMBroadcastReceiver().onReceive(app, push);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(GCMIntentService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void anArticlePushShowsANotificationThatOpensTheSplash() throws Exception {
        receive(System.currentTimeMillis());
        await(() -> shadowOf(notifications).size() == 1);
        Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(1001L, open.getLongExtra("pushedArticleId", 0));
        assertEquals(true, open.getBooleanExtra("fromC2DM", false));
    }

    @Test
    public void aPushOlderThanTwoHoursIsDropped() throws Exception {
        // 3 * 3600 * 1000 is three hours in milliseconds, past the two-hour limit the test name
        // gives.
        receive(System.currentTimeMillis() - 3 * 3600 * 1000);
        // Nothing should appear, so there is no condition to wait on. The test sleeps half a
        // second and drains the main looper once before checking that no notification exists.
        Thread.sleep(500);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(notifications).size());
    }
}
