/*
 * Gets an audio PlayerManager for one podcast source from a shared pool and prepares it before
 * handing it out. getOrInitialize keeps reusing the cached manager until it reports released.
 * Otherwise it takes one from the pool, suspends until that manager is prepared or its audio
 * source resolves, then sets the notification intent creator, starts tracking and adds the state
 * listener. onCleared only detaches that listener.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.audio.playback.ui.AmaliaAudioPlayerFragment
import nl.garnolin.mcdpg.amalia.core.core.AmaliaRouter
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.core.player.preparer.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource

class PodcastPlayerManagerProvider(
    private val source: AudioAmaliaMediaSource,
    private val stateListener: StateMachine.StateListener,
    private val trackingPropertiesProvider: AmaliaPodcastPlayerTrackingPropertiesProvider,
    private val playerManagerPool: PlayerManagerPool
) {

    /**
     * Read once at construction, so every pool lookup by this provider uses the same source
     * identifier.
     */
    private val playerKey = source.uniqueIdentifier
    private var currentPlayerManager: PlayerManager? = null

    suspend fun getOrInitialize(): PlayerManager {
        val existingPlayerManager = currentPlayerManager
        // A released manager counts as gone, so a fresh one is fetched and replaces the cached
        // reference.
        return if (existingPlayerManager != null && !existingPlayerManager.released) {
            existingPlayerManager
        } else {
            val playerManager = setupPlayerManager().also {
                currentPlayerManager = it
            }
            playerManager
        }
    }

    suspend fun onCleared() {
        // Only the listener is removed; the manager stays cached here and stays in the pool.
        currentPlayerManager?.removeStateListener(stateListener)
    }

    private suspend fun setupPlayerManager(): PlayerManager {
        // May return a manager already held by the pool under this key, which may already be
        // prepared.
        val player = playerManagerPool.getNewOrExistingPlayer(playerKey, PlayerManagerType.Audio)
        setupPlayer(player, source)
        return player
    }

    // Suspends until the player is prepared or the audio source has been resolved.
    private suspend fun setupPlayer(playerManager: PlayerManager, source: AudioAmaliaMediaSource) = suspendCoroutine { continuation ->
        val prepared = playerManager.contentState.isPrepared()
        if (prepared) {
            continuation.resume(Unit)
        } else if (!prepared) {
            playerManager.setSource(
                source,
                object : SourceResolverCallback {
                    // Only this audio callback resumes the caller; the generic and video callbacks
                    // do nothing.
                    override fun onAudioSourceResolved(source: AudioAmaliaMediaSource) {
                        continuation.resume(Unit)
                    }

                    override fun onSourceResolved(source: AmaliaMediaSource) = Unit

                    override fun onVideoSourceResolved(source: VideoAmaliaMediaSource) = Unit
                }
            )
        }
        // These run inside the suspendCoroutine block right after setSource, so they happen before
        // the caller resumes, even while resolution is still pending.
        setupNotificationIntent()
        trackingPropertiesProvider.onInit(playerManager.key)
        playerManager.addStateListener(stateListener)
    }

    private fun setupNotificationIntent() {
        // Global router setting that each setup overwrites, wrapping intents for the audio player
        // overlay.
        AmaliaRouter.setNotificationIntentCreator {
            AmaliaAudioPlayerFragment.wrapOverlayIntent(it)
        }
    }

    class Factory(
        private val trackingPropertiesProvider: AmaliaPodcastPlayerTrackingPropertiesProvider.Factory,
        private val playerManagerPool: PlayerManagerPool
    ) {
        /**
         * Each call builds a new tracking provider for the given type, while every provider shares
         * the one pool.
         */
        fun create(mediaSource: AudioAmaliaMediaSource, trackingType: AmaliaPodcastPlayerTrackingPropertiesProvider.Type, stateListener: StateMachine.StateListener) = PodcastPlayerManagerProvider(mediaSource, stateListener, trackingPropertiesProvider.create(trackingType), playerManagerPool)
    }
}
