/*
 * An activity opened by the pending intent that createPendingIntent builds. On resume it reads the
 * active player's media source from the session repository. It starts the intent supplied by the
 * intent provider only for podcast sources, then finishes itself in every case. Both collaborators
 * are injected lazily through Koin, and the provider's creator may be unset.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import nl.garnolin.mcdpg.amalia.mediasession.AmaliaPlayerManagerSessionRepository
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent

import org.koin.core.component.inject

internal class AmaliaMediaNotificationIntentWrapperActivity : Activity(), AmaliaKoinComponent {

    private val mediaSessionRepository by inject<AmaliaPlayerManagerSessionRepository>()
    private val mediaNotificationProvider by inject<AmaliaMediaNotificationIntentProvider>()

    override fun onResume() {
        super.onResume()
        val mediaSessionRepository = mediaSessionRepository
        // Null when no player manager is active or it has no content state; then nothing starts.
        when (val mediaSource: AmaliaMediaSource? =
            mediaSessionRepository.activePlayerManager.value?.contentState?.mediaSource) {
            is MyChannelsPodcastMediaSource,
            is OmnyMediaSource -> {
                startNotificationIntent()
            }
            is RadioMediaSource -> Unit
            is GameAdMediaSource -> Unit
            is UrlAdMediaSource -> Unit
            is MyChannelsMediaSource -> Unit
            is UrlMediaSource -> Unit
            is ProductionMediaSource -> Unit
            null -> Unit
        }
        // Called on every path, so the activity closes whether or not an intent was started.
        finish()
    }

    private fun startNotificationIntent() {
        val mediaNotificationProvider = mediaNotificationProvider
        // Nothing starts if no creator is set or if it returns null.
        mediaNotificationProvider.notificationIntentCreator?.invoke(this)?.let {
            startActivity(it)
        }
    }

    internal companion object {
        /**
         * A fixed request code, so each call targets the same pending intent slot.
         */
        private const val PENDINGINTENT_REQUEST_CODE = 8888
        /**
         * FLAG_CANCEL_CURRENT drops an earlier pending intent with this code before making a new
         * one; FLAG_IMMUTABLE keeps senders from filling in the intent.
         */
        private val pendingIntentFlags = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE

        fun createPendingIntent(context: Context): PendingIntent {
            return PendingIntent.getActivity(
                context,
                PENDINGINTENT_REQUEST_CODE,
                createIntent(context),
                pendingIntentFlags
            )
        }

        private fun createIntent(context: Context): Intent {
            return Intent(context, AmaliaMediaNotificationIntentWrapperActivity::class.java)
        }
    }
}
