/*
 * Sets up process-wide services before any activity starts: timing, logging, tracking, crash
 * reporting, the Facebook SDK, app-state tracking, the Gemius audience config, and on Android 8.0
 * and later the default notification channel. The AppState instance is kept in a field and exposed
 * through getAppState for other components.
 */
package mobi.zennotix.android.pellatix.hln.application;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.gemius.sdk.Config;
import com.gemius.sdk.audience.AudienceEvent;
import com.jenzz.appstate.AppState;

import io.fabric.sdk.android.Fabric;

import mobi.zennotix.android.common.utils.DeviceUtils;
import mobi.zennotix.android.common.utils.Log;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.utils.HttpUtils;
import mobi.zennotix.android.pellatix.hln.utils.LogTree;
import mobi.zennotix.android.pellatix.hln.utils.TimingUtil;
import mobi.zennotix.android.pellatix.hln.utils.TrackingUtils;

import timber.log.Timber;

public class HlnApplication extends MultiDexApplication {

    private AppState appState;

    @Override
    public void onCreate() {
        TimingUtil.startApp(); // Has to be the first
        super.onCreate();

        Log.initSafeLogging(false);
        // Removes any trees planted earlier, so only this LogTree, built with WARN, receives
        // Timber output.
        Timber.uprootAll();
        Timber.plant(new LogTree(android.util.Log.WARN));

        TrackingUtils.init(this);
        Fabric.with(this, new Crashlytics());
        // The Facebook login of the web bridge needs the SDK, with the app id and client token of the manifest.
        FacebookSdk.sdkInitialize(this);

        appState = AppState.getInstance(this);

        DeviceUtils.disableHardwareMenuButton(this);

        if ("acceptance".equals("production")) {
            HttpUtils.setBasicAuthCredentials(getString(R.string.basicAuthCredentials));
        }

        Config.setAppInfo(getString(R.string.gemius_app_name), "4.9.4.1");
        new AudienceEvent(this);
        android.util.Log.e("HlnApplication", "Initialised");

        // Notification channels exist only from API 26; older versions post notifications without
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id comes from a string resource, and the channel uses default
            // importance.
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.default_notification_channel_id), "News Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            // register channel at OS level
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            try {
                // A failure here is logged and swallowed so the rest of startup still runs.
                notificationManager.createNotificationChannel(notificationChannel);
            } catch (Exception e) {
                Timber.e(e);
            }
            android.util.Log.e("HlnApplication", "Created notification channel: " + getString(R.string.default_notification_channel_id));
        }
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public AppState getAppState() {
        return appState;
    }

}
