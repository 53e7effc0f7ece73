/*
 * When the media session service is not allowed to start in the foreground, this listener posts an
 * error notification instead. The notification uses the configured icon and the localized error
 * strings. Tapping it opens the app's launcher activity when one can be found.
 */
package nl.garnolin.mcdpg.amalia.mediasession.library

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.media3.session.MediaSessionService
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaMediaSessionSettings
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaMediaNotificationProvider
import nl.garnolin.mcdpg.amalia.util.intent.getLauncherIntent

internal class AmaliaMediaSessionServiceListener(
    private val context: Context,
    private val notificationProvider: AmaliaMediaNotificationProvider,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val settings: AmaliaMediaSessionSettings,
    private val stringProvider: StringProvider,
    private val channelId: String = "default_channel_id",
    private val notificationId: Int = 1001,
) : MediaSessionService.Listener {
    /**
     * The error body serves as both the short text and the expanded big text, so a long message
     * can still be read in full.
     */
    private fun createErrorNotification(): Notification {
        return NotificationCompat.Builder(context, channelId)
            .setContentIntent(createPendingIntent())
            .setSmallIcon(settings.mediaNotificationIcon)
            .setContentTitle(stringProvider.getString(StringKey.Error.MEDIASESSION_ERROR_TITLE))
            .setContentText(stringProvider.getString(StringKey.Error.MEDIASESSION_ERROR_BODY))
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    stringProvider.getString(StringKey.Error.MEDIASESSION_ERROR_BODY),
                ),
            )
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .build()
    }

    private fun createPendingIntent(): PendingIntent? {
        val stackBuilder = TaskStackBuilder.create(context).apply {
            // If there is no launcher intent, the stack stays empty.
            context.getLauncherIntent()?.let { addNextIntent(it) }
        }
        // TaskStackBuilder.getPendingIntent throws on an empty stack, so null is returned and the
        // notification has no tap action.
        if (stackBuilder.intentCount == 0) return null
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
        // extras; from Android 12 on, a mutability flag such as FLAG_IMMUTABLE is required.
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun onForegroundServiceStartNotAllowedException() {
        // The channel is ensured first because, from Android 8 on, a notification posted to a
        // channel that does not exist is not shown.
        notificationProvider.ensureMediaNotificationChannel()
        // Posting again with the same fixed id replaces the earlier error notification instead of
        // adding a second one.
        notificationManagerCompat.notify(
            notificationId,
            createErrorNotification(),
        )
    }
}
