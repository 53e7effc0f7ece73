/*
 * Keeps one media library session on the shared service state. The first call, or any call after
 * the session is marked released, builds a new session around the player forwarder and library
 * callbacks. Later calls only rebind the pool's active player manager through the session
 * repository, and only when both a session and an active player exist. Media button presses and
 * pause requests are passed on to the forwarder.
 */
package nl.garnolin.mcdpg.amalia.mediasession.library

import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import java.util.UUID
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaPlayerManagerSessionRepository
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaMediaNotificationIntentWrapperActivity
import nl.garnolin.mcdpg.amalia.mediasession.playermanager.MediaSessionPlayerManagerForwarder
import nl.garnolin.mcdpg.amalia.sdk.ext.log

internal class AmaliaMediaLibraryUsecase(
    private val playerManagerSessionRepository: AmaliaPlayerManagerSessionRepository,
    private val libraryCallbackRegistry: AmaliaLibraryCallbackForwarder,
    val mediaSessionPlayer: MediaSessionPlayerManagerForwarder,
    private val playerManagerPool: PlayerManagerPool,
    val serviceHolder: AmaliaMediaLibraryServiceState,
) {
    /**
     * Starts true so that the first updateOrCreateMediaSession call builds a session;
     * createMediaSession sets it to false once a session is built.
     */
    var isSessionReleased = true

    private fun createMediaSession(mediaLibraryService: MediaLibraryService) {
        with(serviceHolder) {
            session = with(mediaLibraryService) {
                MediaLibrarySession.Builder(this, mediaSessionPlayer, libraryCallbackRegistry).apply {
                    // Putting a random UUID after the package name gives each built session its
                    // own id.
                    setId(packageName + "." + UUID.randomUUID().toString())
                    // Tapping the session opens the wrapper activity; here this@with is the
                    // service, which serves as the context.
                    setSessionActivity(AmaliaMediaNotificationIntentWrapperActivity.createPendingIntent(this@with))
                }.build().also {
                    this@AmaliaMediaLibraryUsecase.log("Session created")
                    // Binds the active player as soon as the session exists; if the pool has no
                    // active player, nothing is bound here and a later update call has to do it.
                    updateActivePlayerManagerSession(it, playerManagerPool.activePlayer)
                }
            }
            isSessionReleased = false
        }
    }

    private fun updateActivePlayerManagerSession(session: MediaLibrarySession?, playerManager: PlayerManager?) {
        if (session != null && playerManager != null) {
            serviceHolder.session = session
            playerManagerSessionRepository.setActivePlayerManagerSession(playerManager)
        }
    }

    fun updateOrCreateMediaSession(mediaLibraryService: MediaLibraryService) {
        // A session counts as running only when it exists and isSessionReleased is false, so a
        // released session is rebuilt even if it is still referenced.
        val isRunning = serviceHolder.session.isRunning
        if (!isRunning) {
            createMediaSession(mediaLibraryService)
        } else if (isRunning) {
            updateMediaSession()
        }
    }

    private val MediaSession?.isRunning: Boolean
        get() = this != null && !isSessionReleased

    private fun updateMediaSession() {
        updateActivePlayerManagerSession(serviceHolder.session, playerManagerPool.activePlayer)
    }

    fun onMediaButtonPressed() = mediaSessionPlayer.onMediaButtonPressed()

    fun pausePlayer() {
        // Pause is forwarded only while playing, so a player that is not playing never gets a
        // pause call.
        if (mediaSessionPlayer.isPlaying()) {
            mediaSessionPlayer.pause()
        }
    }
}
