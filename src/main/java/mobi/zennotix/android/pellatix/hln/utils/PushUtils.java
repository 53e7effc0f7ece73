/*
 * RxJava helpers for push notifications. They cover GCM registration with the backend, building
 * per-channel subscription states from the server channel list, a one-time migration of legacy
 * push preferences, and fetching the GCM token. Migration reuses the channel fetch with an empty
 * state list and merges the result with legacy states through LegacyPushPreferencesHelper. It then
 * saves the merged states and the beacon flag through PreferencesHelper and marks the legacy data
 * as migrated. Token storage also goes through PreferencesHelper, which ties the stored token to
 * its refresh flag.
 */
package mobi.zennotix.android.pellatix.hln.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.android.pellatix.hln.api.HlnApiManager;
import mobi.zennotix.android.pellatix.hln.models.push.PushRegistration;
import mobi.zennotix.android.pellatix.hln.models.push.PushRegistrationResponse;
import mobi.zennotix.android.pellatix.hln.models.settings.Channel;
import mobi.zennotix.android.pellatix.hln.models.settings.NotificationState;
import mobi.zennotix.android.pellatix.hln.observables.PushRegistrationObservable;
import mobi.zennotix.android.pellatix.hln.services.PushNotificationsUpdaterService;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

public final class PushUtils {

    private PushUtils() {
        // don't instantiate
    }

    public static Observable<Boolean> migratePushNotifications(@NonNull final Context context) {
        // A null context turns into an error emission instead of a thrown exception, despite the
        // @NonNull annotation.
        if (context == null) {
            return Observable.error(new IllegalStateException("Context may not be null."));
        } else if (LegacyPushPreferencesHelper.getInstance().areLegacyPreferencesMigrated(context)) {
            // Once migration is recorded, the observable emits false without any network call.
            return Observable.just(false);
        } else {
            // Passing an empty list starts every server channel as unsubscribed, before the legacy
            // states are merged in.
            return getPushNotificationChannelsAndSaveConfig(new ArrayList<>(), context)
                    .map(terms -> {
                        List<NotificationState> mergedStates = LegacyPushPreferencesHelper
                                .getInstance()
                                .mergeWithLegacyPushNotificationStates(context, terms);
                        PreferencesHelper.saveSubscribedPushNotificationChannels(context, mergedStates);

                        boolean beaconState = LegacyPushPreferencesHelper.getInstance().getLegacyPushLocalPreference(context);
                        PreferencesHelper.saveBeaconNotificationEnabled(context, beaconState);

                        // The migration is marked done only after both saves. Any error in the
                        // fetch or in this map becomes a false emission and leaves the mark unset,
                        // so a later call tries again.
                        LegacyPushPreferencesHelper.getInstance().markLegacyPreferencesAsMigrated(context);

                        return true;
                    }).onErrorReturn(throwable -> false);
        }
    }

    /**
     * Get a {@link Observable} ready for the GCM registration.
     * @param context {@link Context} to access shared preferences.
     * @return {@link Observable}.
     */
    public static Observable<PushRegistrationResponse> getRegisterObservable(final Context context) {
        // Each registration from PushRegistrationObservable is sent to the backend. If that call
        // fails, the stored GCM token is cleared. An error from either stage also schedules
        // PushNotificationsUpdaterService. doOnError does not swallow the error, so subscribers
        // still receive it.
        return PushRegistrationObservable.create(context).flatMap((Func1) ((Func1<PushRegistration, Observable>) pushRegistration -> HlnApiManager.getInstance().register(pushRegistration).doOnError((Action1<Throwable>) throwable -> PreferencesHelper.clearGcmToken(context))))
                .doOnError((Action1<Throwable>) throwable -> PushNotificationsUpdaterService.schedule(context));
    }

    /**
     * Get a {@link Observable} ready to get all the push notification channels.
     * @param currentStates Current state of the {@link NotificationState}.
     * @param context {@link Context} to access shared preferences.
     * @return {@link Observable}.
     */
    public static Observable<List<NotificationState>> getPushNotificationChannelsAndSaveConfig(final List<NotificationState> currentStates, final Context context) {
        return HlnApiManager.getInstance()
                .getChannelsAndSaveConfig(context)
                .map(channels -> {
                    List<NotificationState> gotStates = new ArrayList<>();

                    // The result follows the server's channel order. Each channel reuses the first
                    // current state with the same channel id, or else gets a new unsubscribed
                    // state. Current states whose channel the server no longer returns are
                    // dropped.
                    for (Channel channel : channels.getChannels()) {
                        NotificationState gotState = null;

                        if (currentStates != null) {
                            for (NotificationState savedTerm : currentStates) {
                                if (savedTerm.getNotificationChannel().getId().equals(channel.getId())) {
                                    gotState = savedTerm;
                                    break;
                                }
                            }
                        }

                        if (gotState == null) {
                            gotState = new NotificationState(channel.getId(), channel.getName(), false);
                        }

                        gotStates.add(gotState);
                    }

                    return gotStates;
                });
    }

    /**
     * Fetch a new token from GCM, and save it when fetched.
     *
     * @return The new token, or an empty String in error case
     */
    public static String requestAndSaveGcmToken(Context context) {
        InstanceID instanceID = InstanceID.getInstance(context);
        String token = "";
        try {
            // getToken blocks until GCM answers, so callers must run this off the main thread. The
            // token is saved only when this call returns.
            token = instanceID.getToken("YOUR_GCM_SENDER_ID", "GCM", null);
            PreferencesHelper.saveGcmToken(context, token);
        } catch (IOException e) {
            // token stays empty
        }
        // An IOException leaves the token empty and saves nothing. Other exceptions propagate to
        // the caller.
        return token;
    }

}
