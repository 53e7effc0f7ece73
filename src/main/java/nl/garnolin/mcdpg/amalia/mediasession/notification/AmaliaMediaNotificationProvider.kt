/*
 * Customises media3's default notification provider. It sets the configured small icon and takes
 * title and text from the session controller adapter instead of the item metadata. It creates the
 * notification channel on Android O and newer. It can also build an ongoing placeholder
 * notification that shows error strings. The channel and the placeholder share one channel ID, so
 * ensureMediaNotificationChannel must run before the placeholder is posted on O and newer.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.MediaMetadata
import androidx.media3.session.DefaultMediaNotificationProvider

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaMediaSessionSettings
import nl.garnolin.mcdpg.amalia.mediasession.R

import androidx.core.app.NotificationCompat

@Suppress("unused")
internal class AmaliaMediaNotificationProvider(
    private val context: Context,
    private val mediaSessionSettings: AmaliaMediaSessionSettings,
    private val amaliaSessionControllerAdapter: AmaliaSessionControllerAdapter,
    private val notificationManager: NotificationManagerCompat,
    private val stringProvider: StringProvider
) : DefaultMediaNotificationProvider(context) {

    /**
     * Priority 0 and category "service" match NotificationCompat's default priority and service
     * category.
     */
    fun createDummyForegroundNotification(): Notification {
        return NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID)
            .setContentTitle(stringProvider.getString(StringKey.Error.MEDIASESSION_ERROR_TITLE))
            .setContentText(stringProvider.getString(StringKey.Error.MEDIASESSION_ERROR_BODY))
            .setSmallIcon(mediaSessionSettings.mediaNotificationIcon)
            .setOngoing(true)
            .setPriority(0)
            .setCategory("service")
            .build()
    }

    init {
        setSmallIcon(mediaSessionSettings.mediaNotificationIcon)
    }

    fun ensureMediaNotificationChannel() {
        // Notification channels exist only from API 26; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    DEFAULT_CHANNEL_ID,
                    context.getString(R.string.mcdpg_media_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
    }

    /**
     * Metadata is ignored; the title comes from the adapter's current value.
     */
    public override fun getNotificationContentTitle(metadata: MediaMetadata): CharSequence {
        return amaliaSessionControllerAdapter.controllerTitle
    }

    /**
     * Likewise ignores metadata and returns the adapter's subtitle.
     */
    public override fun getNotificationContentText(metadata: MediaMetadata): CharSequence {
        return amaliaSessionControllerAdapter.controllerSubtitle
    }

    private companion object {
        const val DEFAULT_CHANNEL_ID = "default_channel_id"
    }
}
