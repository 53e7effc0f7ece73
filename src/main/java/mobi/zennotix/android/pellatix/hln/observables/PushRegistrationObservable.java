package mobi.zennotix.android.pellatix.hln.observables;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.Callable;

import mobi.zennotix.android.common.utils.Log;
import mobi.zennotix.android.pellatix.hln.models.push.PushRegistration;
import mobi.zennotix.android.pellatix.hln.models.settings.NotificationState;
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper;
import mobi.zennotix.android.pellatix.hln.utils.PushUtils;

import rx.Observable;

/**
 * Observable that collects latest device token and notification list from the registerd channels and creates a {@link PushRegistration}.
 */
public final class PushRegistrationObservable
{
	private PushRegistrationObservable()
	{
		// Utility class, don't allow instantiation.
	}

	/**
	 * An observable is returned that creates a {@link PushRegistration} object defining the current push registration state.
	 *
	 * @param context {@link Context}
	 * @return an observable
	 */
	public static Observable<PushRegistration> create(final Context context)
	{
		return Observable.fromCallable((Callable<PushRegistration>) () -> {
			// We want the observable to fail if we don't have a GCM token yet.
			// We'll request a new token if we don't.
			String gcmToken = PreferencesHelper.getGcmToken(context);
			if (TextUtils.isEmpty(gcmToken))
			{
				// Only one request is made when no token is stored; if it also comes back empty,
				// there is no retry here.
				gcmToken = PushUtils.requestAndSaveGcmToken(context);

				if (TextUtils.isEmpty(gcmToken))
				{
					Log.d("IDListener", "Failed to complete token refresh.");
					// Throwing makes the whole registration fail instead of producing a
					// registration with an empty device token.
					throw new Resources.NotFoundException("Could not find or retrieve GCM token");
				}
			}

			// Complete token refresh
			return getPushRegistration(gcmToken, context, PreferencesHelper.getSubscribedPushNotificationChannels(context));
		});
	}

	@NonNull
	private static PushRegistration getPushRegistration(String gcmToken, Context context, List<NotificationState> notificationStates)
	{
		PushRegistration push = new PushRegistration();
		push.setOs("ANDROID");
		// Within this class the token passed in is never empty, so this fallback request is not
		// reached from create.
		push.setDeviceToken(TextUtils.isEmpty(gcmToken) ? PushUtils.requestAndSaveGcmToken(context) : gcmToken);
		for (NotificationState notificationState : notificationStates)
		{
			// Only enabled channels are added. An empty list gives a registration with no
			// channels.
			if (notificationState.getState())
			{
				push.addChannel(notificationState.getNotificationChannel().getId());
			}
		}

		return push;
	}
}
