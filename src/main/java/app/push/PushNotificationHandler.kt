/*
 * Builds and posts a system notification for each incoming push whose category PushEligibility
 * accepts. onPush filters the payload and then calls showNotification. showNotification ensures
 * the channel exists on Android O and later, and wraps an IntentFactory intent in a PendingIntent.
 * It then loads the optional image synchronously and chooses between custom image layouts and a
 * plain big-text style.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.intents.IntentFactory
import app.pushfilter.PushEligibility
import be.pellatix.android.news.mobilehln.R
import com.bumptech.glide.Glide
import com.pritefen.deeplink.PushPayload
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows a system notification for an incoming push payload.
 */
open class PushNotificationHandler : PushListener {

    /**
     * On O and later, creating a channel whose id already exists does not change the sound, lights
     * or vibration the user already has.
     */
    private fun createChannel(context: Context, soundUri: Uri) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationChannel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = ContextCompat.getColor(context, R.color.primaryColor)
        notificationChannel.enableVibration(true)
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
        notificationChannel.setSound(soundUri, audioAttributes)
        // Pattern means wait 0 ms, then vibrate for 750 ms.
        notificationChannel.vibrationPattern = longArrayOf(0L, 750L)
        manager.createNotificationChannel(notificationChannel)
    }

    private fun showNotification(context: Context, data: PushPayload) {
        val soundUri = "android.resource://${context.packageName}/${R.raw.push_msg}".toUri()

        // NotificationChannel exists only from API 26. Older devices rely on the builder's own
        // sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, soundUri)
        }

        val smallIconId = R.drawable.ic_notification_icon

        // The message serves as the body text, and its hashCode is both the PendingIntent request
        // code and the notification id. Two pushes with the same message therefore replace each
        // other, with FLAG_UPDATE_CURRENT refreshing the intent extras. A null message becomes an
        // empty string, whose hashCode is 0.
        val pushId = data.message.orEmpty()
        val pushTitle = data.title

        val pushImg = data.imageUrl
        val intent = IntentFactory.createIntent(data, context)
        val pendingIntent = PendingIntent.getActivity(
            context,
            pushId.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // This blocks until the image arrives. Glide's get throws on the main thread, so there the
        // exception is logged and the notification falls back to text.
        val img: Bitmap? = loadImage(pushImg, context)

        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSound(soundUri)
            .setSmallIcon(smallIconId)
            .setContentTitle(data.title)
            .setContentText(pushId)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        // With an image, custom small and large layouts are used. Without one, the brand color and
        // an expandable big-text style are set instead.
        if (img != null) {
            // Local clock time when the notification is built, for example 14:05, not when the
            // push was sent.
            val time = SimpleDateFormat(
                "HH:mm",
                Locale.getDefault()
            ).format(Date())
            val smallRemoteViews = RemoteViews(
                context.packageName,
                R.layout.custom_notification_small
            )
            smallRemoteViews.setTextViewText(R.id.custom_notification_message, pushId)
            smallRemoteViews.setImageViewBitmap(R.id.custom_notification_image, img)
            // Below Android 12 the small layout also shows title and time. From API 31 only
            // message and image are filled.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                smallRemoteViews.setTextViewText(R.id.custom_notification_title, pushTitle)
                smallRemoteViews.setTextViewText(R.id.custom_notification_time, time)
            }
            val largeRemoteViews = RemoteViews(
                context.packageName,
                R.layout.custom_notification_large
            )
            largeRemoteViews.setTextViewText(R.id.custom_notification_title, pushTitle)
            // A null or whitespace-only title hides the title view in the expanded layout.
            if (pushTitle.isNullOrBlank()) largeRemoteViews.setViewVisibility(
                R.id.custom_notification_title,
                View.GONE
            )
            largeRemoteViews.setTextViewText(R.id.custom_notification_message, pushId)
            largeRemoteViews.setImageViewBitmap(R.id.custom_notification_image, img)
            largeRemoteViews.setTextViewText(R.id.custom_notification_time, time)
            notificationBuilder.setCustomContentView(smallRemoteViews)
            notificationBuilder.setCustomBigContentView(largeRemoteViews)
        } else {
            notificationBuilder
                .setColor(ContextCompat.getColor(context, R.color.brandColor))
                .setStyle(NotificationCompat.BigTextStyle().bigText(pushId))
        }

        val notification = notificationBuilder.build()
        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        notificationManager.notify(pushId.hashCode(), notification)
    }

    /**
     * Returns null for a null or empty URL and for any load failure, so callers only need a null
     * check.
     */
    private fun loadImage(imgUrl: String?, context: Context): Bitmap? {
        var bmp: Bitmap? = null
        if (!imgUrl.isNullOrEmpty()) {
            try {
                bmp = Glide.with(context).asBitmap().load(imgUrl).submit().get()
            } catch (exception: Exception) {
                Log.e("Push_notification", "push image attachment processing failed", exception)
            }
        }
        return bmp
    }

    override fun onPush(context: Context, data: PushPayload) {
        // Ineligible categories are dropped with no notification and no log.
        if (PushEligibility.isEligible(data.category)) {
            showNotification(context, data)
        }
    }

    companion object {
        /**
         * The channel id must stay fixed: a new id creates a second channel, and the old channel
         * keeps its settings.
         */
        private const val CHANNEL_ID = "kubus_channel_id"
        private const val CHANNEL_NAME = "Kubus Channel"
    }
}
