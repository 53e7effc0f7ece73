package mobi.zennotix.android.pellatix.hln.receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.gcm.GcmReceiver;

import mobi.zennotix.android.common.rxjava.observers.RxObserver;
import mobi.zennotix.android.common.rxjava.transformer.Transformers;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.activities.ArticlesActivity;
import mobi.zennotix.android.pellatix.hln.activities.FeedActivity;
import mobi.zennotix.android.pellatix.hln.models.push.PushRegistrationResponse;
import mobi.zennotix.android.pellatix.hln.services.HlnGcmListenerService;
import mobi.zennotix.android.pellatix.hln.utils.DateUtils;
import mobi.zennotix.android.pellatix.hln.utils.ImageUtils;
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper;
import mobi.zennotix.android.pellatix.hln.utils.PushUtils;

import rx.Observer;

import timber.log.Timber;

/**
 * Receiver responsible for receiving Google Cloud Messages. These can be one of two different types of GCMs: <br> <ul> <li> Push GCM with article information; will result in opening an
 * article <li> Token refresh GCM; will trigger registration of the device at the backend </ul>
 */
public class HlnGcmReceiver extends GcmReceiver
{
	/**
	 * These fields carry the last article's notification data across the asynchronous image load.
	 * showNotification reads them, so they must be set before it runs.
	 */
	private Context context;
	private PendingIntent contentIntent;
	private String contentTitle;
	private String contentText;
	private PendingResult pendingResult;

	// Trivial data retriever for registering the device. We don't actually need any data from this request.
	private final Observer<PushRegistrationResponse> registerObserver = new RxObserver<PushRegistrationResponse>()
	{
		@Override
		public void onNext(PushRegistrationResponse pushRegistrationResponse)
		{
			//noop
		}

		@Override
		public void onError(Throwable throwable)
		{
			//noop
		}
	};

	private final Observer<Bitmap> bitmapObserver = new RxObserver<Bitmap>()
	{
		// Both outcomes show the notification, so a failed image download never drops it.
		@Override
		public void onNext(Bitmap bitmap)
		{
			showNotification(bitmap);
			pendingResult.finish();
		}

		@Override
		public void onError(Throwable e)
		{
			// Bitmap downloading failed, show notification without bitmap
			showNotification(null);
			pendingResult.finish();
		}
	};

	@Override
	public void onReceive(Context context, Intent intent)
	{
		this.context = context;
		Bundle data = intent.getExtras();

		Log.e("HlnGcmReceiver", "Notification received; Data = " + data);

		// Messages without extras are ignored.
		if (data == null || data.isEmpty())
		{
			return;
		}

		final String message = data.getString("message");

		// A token refresh message only re-registers the device and never shows a notification.
		if (!TextUtils.isEmpty(message) && message.equals(HlnGcmListenerService.TOKEN_REFRESHED))
		{
			// Token was refreshed, register at backend endpoint
			PushUtils.getRegisterObservable(context)
					.compose(Transformers.applySchedulers())
					.subscribe(registerObserver);
		}
		else
		{
			// Incoming data for article content
			final String articleId = data.getString("id");
			// Article messages without an id are dropped.
			if (TextUtils.isEmpty(articleId))
			{
				return;
			}
			processPushArticle(context, data, articleId);
		}
	}

	private void processPushArticle(Context context, Bundle data, String articleId)
	{
		String title = context.getString(R.string.app_name);

		String messageText = data.getString("text");
		String bigImageURL = data.getString("big_image_url");
		String timeString = data.getString("time");
		// A missing time is treated as 0. A non-numeric value makes Long.parseLong throw
		// NumberFormatException.
		long time = TextUtils.isEmpty(timeString) ? 0 : Long.parseLong(timeString);
		// Only notify articles from the last two hours
		boolean isRecent = DateUtils.isRecent(time, 7200000);

		if (isRecent)
		{
			notifyPushArticle(context, articleId, title, messageText, bigImageURL);
		}
	}

	/**
	 * Called when data for an article is received
	 */
	private void notifyPushArticle(Context context, String articleId, String title, @Nullable String message, @Nullable String imageUrl)
	{
		Intent intent = createNotificationIntent(context, articleId, message);
		// The fields are filled before the image load starts, because the bitmap callback shows
		// the notification from them.
		contentIntent = createContentIntent(context, intent, articleId);
		contentTitle = title;
		contentText = message;

		if (!TextUtils.isEmpty(imageUrl))
		{
			// load image in the background, then show the notification; the broadcast is kept open
			// until then, so the process is not ended before the notification is shown
			pendingResult = goAsync();
			ImageUtils.loadBitmapFromUrl(imageUrl).compose(Transformers.applySchedulers()).subscribe(bitmapObserver);
		}
		else
		{
			showNotification(null);
		}
	}

	/**
	 * Creates the intent for notifying an article
	 *
	 * @param context Context required for articles data
	 * @param articleId Requested article id
	 * @param messageText Notification message text
	 */
	private Intent createNotificationIntent(Context context, String articleId, String messageText)
	{
		String articleUrl = PreferencesHelper.getArticleUrl(context, articleId);
		Intent articleIntent = ArticlesActivity.getIntentForPushNotification(context, articleUrl, messageText);
		int intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_FROM_BACKGROUND | Intent.FLAG_ACTIVITY_NEW_TASK;
		articleIntent.setFlags(intentFlags);
		return articleIntent;
	}

	private PendingIntent createContentIntent(Context context, Intent intent, String hash)
	{
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		// The FeedActivity parent stack makes back navigation from the article return to the feed.
		stackBuilder.addParentStack(FeedActivity.class);
		stackBuilder.addNextIntent(intent);
		// A request code per article id keeps different articles' PendingIntents apart. With
		// FLAG_UPDATE_CURRENT, a repeat of the same id replaces the extras of the earlier one.
		int requestCode = hash == null ? 0 : hash.hashCode();
		return stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	private void showNotification(@Nullable Bitmap bigImage)
	{
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
				.setColor(ContextCompat.getColor(context, R.color.hln_red))
				.setAutoCancel(true)
				.setContentIntent(contentIntent)
				.setContentTitle(contentTitle)
				.setContentText(contentText)
				.setSmallIcon(R.drawable.ic_stat_notificationicon)
				.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

		if (bigImage == null)
		{
			builder.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(contentTitle).bigText(contentText));
		}
		else
		{
			builder.setStyle(new NotificationCompat.BigPictureStyle().setBigContentTitle(contentTitle).setSummaryText(contentText).bigPicture(bigImage));
		}

		Notification notification = builder.build();
		notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
		notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;

		// Any failure while posting is only printed, and the notification is not shown.
		try
		{
			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			// From Android O on, a notification needs an existing channel. The channel is created
			// only when it is absent.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mNotificationManager != null &&
					mNotificationManager.getNotificationChannel(context.getString(R.string.default_notification_channel_id)) == null)
			{
				NotificationChannel notificationChannel = new NotificationChannel(context.getString(R.string.default_notification_channel_id),
						"HLN Notifications", NotificationManager.IMPORTANCE_DEFAULT);
				try
				{
					NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					notificationManager.createNotificationChannel(notificationChannel);
				}
				catch (Exception e)
				{
					Timber.e(e);
				}
				Log.e("HlnApplication", "Created notification channel: " + context.getString(R.string.default_notification_channel_id));
			}

			// The modulo keeps the id within 0..2147483646, so each post normally gets its own id
			// instead of replacing the previous one. Two posts in the same millisecond share an
			// id.
			mNotificationManager.notify((int) (System.currentTimeMillis() % Integer.MAX_VALUE), notification);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
