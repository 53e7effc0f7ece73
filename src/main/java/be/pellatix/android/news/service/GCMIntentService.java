/*
 * Handles push messaging through the GCM client library: registerAtGCM asks for a registration id
 * when none is stored, onRegistered saves the id in shared preferences and passes it to
 * PushRegistrationProvider, and onMessage turns a recent message carrying an article id into a
 * status-bar notification that opens SplashActivity. Error callbacks log, and for three known
 * codes they also broadcast a message resource id for any screen listening.
 */
package be.pellatix.android.news.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.SplashActivity;
import be.pellatix.android.news.data.PushRegistrationProvider;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.util.StringUtils;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

public class GCMIntentService extends GCMBaseIntentService {

    public static final String PREF_KEY = "c2dmPref";
    public static final String REGISTRATION_PREF_KEY = "registrationKey";
    public static final String FROM_NOTIFICATION_KEY_LABEL = "fromC2DM";
    public static final String FROM_NOTIFICATION_TITLE_LABEL = "notificationTitle";
    public static final String NOTIFICATION_ARTICLE_ID = "pushedArticleId";

    private static final String TAG = "GCMIntentService";

    public static void registerAtGCM(Context context) {
        try {
            // checkDevice throws when the device cannot use GCM, and the catch below turns that
            // into a log line.
            GCMRegistrar.checkDevice(context);
            String registrationId = GCMRegistrar.getRegistrationId(context);
            // An empty id from GCMRegistrar means no registration is stored, so only then is a
            // request sent.
            if (registrationId.equals("")) {
                String senderId = context.getString(R.string.gcm_sender_id);
                GCMRegistrar.register(context, senderId); // callback: onRegistered
            }
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "Could not register GCM (normal on emulator)");
        }
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        // Expects extras holding text, id and time strings.
        Bundle extras = intent.getExtras();

        String contentTitle = extras.getString("text");
        String pushedArticleId = extras.getString("id");

        // A message without an id shows nothing.
        if (StringUtils.isNotEmpty(pushedArticleId)) {
            Long articleId = Long.valueOf(pushedArticleId);
            String timestampString = extras.getString("time");
            // A non-numeric id or time throws NumberFormatException; time must be epoch
            // milliseconds to compare with currentTimeMillis.
            long timestamp = Long.parseLong(timestampString);
            // 2 * 3600 * 1000 = 7,200,000 ms, two hours, computed in int well inside its range.
            long past2h = System.currentTimeMillis() - 2 * 3600 * 1000;

            // E.g. a message stamped three hours ago is dropped, one stamped an hour ago notifies.
            if (timestamp > past2h) {
                notifyPushedArticle(context, contentTitle, articleId, timestamp);
            }
        }
    }

    @Override
    protected void onError(Context context, String errorId) {
        if (errorId != null) {
            // Report error to the Activity (if any)
            Intent errorMessageIntent = new Intent("showErrorDialogEvent");
            if ("ACCOUNT_MISSING".equals(errorId)) {
                errorMessageIntent.putExtra("alertMessageId", R.string.push_error_account_missing);
            } else if ("PHONE_REGISTRATION_ERROR".equals(errorId)) {
                errorMessageIntent.putExtra("alertMessageId",
                        R.string.push_error_phone_registration);
            } else if ("SERVICE_NOT_AVAILABLE".equals(errorId)) {
                errorMessageIntent.putExtra("alertMessageId", R.string.push_error_service_not_available);
            }

            // Unknown codes add no extra, so nothing is broadcast, though they are still logged
            // below.
            if (errorMessageIntent.hasExtra("alertMessageId")) {
                sendBroadcast(errorMessageIntent);
            }
        }
        LogUtil.e(TAG, "onError [errorId: " + errorId + "]");
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        LogUtil.e(TAG, "onRecoverableError [errorId: " + errorId + "]");
        // Only adds logging; the library's default answer decides whether to retry.
        return super.onRecoverableError(context, errorId);
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        // store registrationId in the preferences for later usage
        SharedPreferences preferences = context.getSharedPreferences(PREF_KEY, 0);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(REGISTRATION_PREF_KEY, registrationId);
        // commit writes synchronously, so the id is stored before it is handed on.
        edit.commit();

        PushRegistrationProvider.start(context, registrationId);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
    }

    @Override
    protected String[] getSenderIds(Context context) {
        String senderId = context.getString(R.string.gcm_sender_id);
        // An empty sender id resource yields an empty array.
        if (senderId != null && senderId.length() > 0) {
            return new String[] { senderId };
        }
        return new String[] {};
    }

    // private notification-related functions
    private void notifyPushedArticle(Context context, String contentTitle, Long articleId, long timestamp) {

        Intent notifiedIntent = createNotificationIntent(context, contentTitle);
        notifiedIntent.putExtra(NOTIFICATION_ARTICLE_ID, articleId);

        PendingIntent contentIntent = createContentIntent(context, notifiedIntent);
        // The notification heading is a format string filled with the app name.
        String text = context.getString(R.string.app_push_label, getString(R.string.appName));

        showNotification(context, contentTitle, timestamp, contentIntent, text);
    }

    private Intent createNotificationIntent(Context context, String contentTitle) {
        Intent notifiedIntent = new Intent(context, SplashActivity.class);
        // NEW_TASK is needed because the activity is started from a service context.
        notifiedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND);
        notifiedIntent.putExtra(FROM_NOTIFICATION_KEY_LABEL, true);
        notifiedIntent.putExtra(FROM_NOTIFICATION_TITLE_LABEL, contentTitle);
        return notifiedIntent;
    }

    private PendingIntent createContentIntent(Context context, Intent notifiedIntent) {
        // Request code 0 with UPDATE_CURRENT makes every push reuse one PendingIntent, whose
        // extras are replaced by those of the newest article.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getActivity(context, 0, notifiedIntent, flags);
    }

    private void showNotification(Context context, String contentTitle, long timestamp, PendingIntent contentIntent,
            String text) {
        Notification notification = new Notification(R.drawable.icon, contentTitle, timestamp);
        notification.setLatestEventInfo(context, text, contentTitle, contentIntent);
        // Tapping removes the notification.
        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;

        NotificationManager service = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed id 1, so a new push replaces the previous notification rather than adding another.
        service.notify(1, notification);
    }
}
