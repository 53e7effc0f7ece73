/*
 * Adapts media session player calls on top of the default player-manager forwarder. Available
 * commands and the current media item pass through the session controller adapter before being
 * returned, and each player-manager state change is pushed to that adapter first. Every non-null
 * media source seen in a state change is then stored in the resumption repository. A later media
 * button press on an empty player can reload that source through setAmaliaMediaSource, which like
 * the other player calls runs inside withPlayerManager.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaMediaSessionSettings
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaPlayerManagerSessionRepository
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaSessionResumptionRepository
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaSessionControllerAdapter
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.state.ContentState

/**
 * Forwards media session calls to the player manager and resumes the last
 * known media source when a media button is pressed without loaded media.
 */
internal class MediaSessionPlayerManagerForwarder(
    context: Context,
    playerManagerPool: PlayerManagerPool,
    playerManagerSessionRepository: AmaliaPlayerManagerSessionRepository,
    settings: AmaliaMediaSessionSettings,
    private val sessionControllerAdapter: AmaliaSessionControllerAdapter,
    private val mediaSessionResumptionRepository: AmaliaMediaSessionResumptionRepository,
    mainDispatcher: CoroutineDispatcher
) : DefaultMediaSessionPlayerManagerForwarder(
    context,
    playerManagerPool,
    settings,
    playerManagerSessionRepository,
    mainDispatcher
) {

    /**
     * Returns false and loads nothing when the repository has no resumable source; otherwise hands
     * the source to setAmaliaMediaSource and reports true.
     */
    private fun startMediaResumption(): Boolean {
        val resumableSource = mediaSessionResumptionRepository.getResumableSource() ?: return false
        setAmaliaMediaSource(resumableSource)
        return true
    }

    override fun getAvailableCommands(): Player.Commands {
        val commands = super.getAvailableCommands()
        return sessionControllerAdapter.onGetAvailableCommands(commands)
    }

    fun onMediaButtonPressed(): Boolean {
        // A missing player or engine, or a null result from withPlayerManager, all count as 0
        // items, which sends the press to resumption.
        val items = withPlayerManager { player?.exoPlayerEngine?.mediaItemCount ?: 0 } ?: 0
        // Example: with 3 loaded items this returns true without touching the repository; with 0
        // items it returns whatever startMediaResumption reports.
        return if (items > 0) true else {
            startMediaResumption()
        }
    }

    override fun onPlayerManagerStateChanged(state: ContentState) {
        sessionControllerAdapter.updateState(state)
        // Runs after the adapter update on every state change, so the stored source tracks the
        // latest non-null one; a null source keeps the previous one stored.
        updateResumableMediaSource(state.mediaSource)
    }

    private fun updateResumableMediaSource(source: AmaliaMediaSource?) {
        if (source == null) return
        mediaSessionResumptionRepository.setResumableSource(source)
    }

    override fun getCurrentMediaItem(): MediaItem? {
        val item = super.getCurrentMediaItem()
        return sessionControllerAdapter.onGetMediaItem(item)
    }

    override fun seekToPrevious() {
        // Seeks to position 0 through this forwarder's own seekTo rather than selecting an earlier
        // item.
        withPlayerManager { this@MediaSessionPlayerManagerForwarder.seekTo(0) }
    }

    fun setAmaliaMediaSource(src: AmaliaMediaSource) {
        withPlayerManager { setSource(src) }
    }
}
