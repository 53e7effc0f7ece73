/*
 * Starts audio playback from an intent without showing any UI: onStartCommand reads the
 * AudioAmaliaMediaSource that create serialized into the extras, and start hands it to an audio
 * player from the pool. If the pool's active player already holds a source with the same unique
 * identifier, nothing happens, so repeated intents don't restart playback.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.ui

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent

internal class AmaliaBackgroundAudioStarterService : Service(), AmaliaKoinComponent {

    /**
     * Resolved from Koin on first use only, under a lock.
     */
    private val playerManagerPool: PlayerManagerPool by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }

    /**
     * Mutates the given source in place and returns that same instance.
     */
    private fun applyDefaultSettings(source: AudioAmaliaMediaSource): AudioAmaliaMediaSource {
        source.controlOptions.backgroundPlayback = true
        source.playbackOptions.autoPlay = true
        source.playbackOptions.persistentPosition = true
        return source
    }

    private fun start(source: AudioAmaliaMediaSource) {
        val currentActivePlayer = playerManagerPool.activePlayer
        val currentActiveSourceUniqueIdentifier = currentActivePlayer?.src?.uniqueIdentifier
        // A null active player or source gives null here, which differs from any non-null
        // identifier, so playback starts.
        if (currentActiveSourceUniqueIdentifier == source.uniqueIdentifier) return

        val audioSource = applyDefaultSettings(source)
        // Keyed by the source's identifier, so an existing player for that key is reused.
        playerManagerPool
            .getNewOrExistingPlayer(
                key = audioSource.uniqueIdentifier,
                type = PlayerManagerType.Audio
            )
            .setSource(audioSource)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Missing extras or a value of another type gives null and the intent is ignored.
        val source = intent?.extras?.getSerializable(ARG_MEDIASOURCE) as? AudioAmaliaMediaSource
        if (source != null) start(source)
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {

        private const val ARG_MEDIASOURCE = "ARG_MEDIASOURCE"

        fun create(context: Context, mediaSource: AudioAmaliaMediaSource): Intent {
            val intent = Intent(context, AmaliaBackgroundAudioStarterService::class.java)
            intent.putExtra(ARG_MEDIASOURCE, mediaSource)
            return intent
        }
    }
}
