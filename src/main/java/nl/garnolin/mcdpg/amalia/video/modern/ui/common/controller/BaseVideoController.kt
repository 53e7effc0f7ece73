/*
 * Binds a shared video player to Compose-observable UI state. initPlayer gets the player for a
 * playable from MCDPGVideoPlayerCoordinator and collects its state flow in coroutineScope. Each
 * emission either becomes a new VideoControllerState or, on completion or release, tears the
 * controller down, and is always forwarded to onPlayerState. UI callbacks pass actions to the
 * player and replace state with modified copies for control visibility, the track sheet and seek
 * progress. A single cancellable timer job hides the controls after a delay. Methods using
 * requirePlayer throw until initPlayer has run, and again after destroy.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.controller

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import browser.UriLauncher
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolumeDefault
import nl.garnolin.mcdpg.amalia.util.platform.ext.toUriOrNull
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.track.VideoTrackSheetState
import nl.garnolin.mcdpg.amalia.video.player.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.video.player.coordinator.MCDPGVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoClickout
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerInteraction
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTrack

/**
 * Base class for the video controller. Should be extended if you want to
 * implement a controller for a composable.
 *
 * @param context the Android context
 * @param coroutineScope the coroutine scope to run this controller in
 * @param playable the video to play
 * @param onPlayerState receiver for state info of the current video player
 */
public abstract class BaseVideoController(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val onPlayerState: (AmaliaVideoPlayerState) -> Unit = {},
    playable: AmaliaVideoPlayable
) : VideoController {

    // Held in mutableStateOf so Compose recomposes on every reassignment; all changes here assign
    // a new copy rather than mutating fields.
    override var state: VideoControllerState by mutableStateOf(VideoControllerState.from(playable))
    public var player: AmaliaVideoPlayer? = null
    private var interfaceJob: Job? = null
    private var playerJob: Job? = null

    /**
     * Destroy the player.
     */
    public fun destroy() {
        // Both jobs are cancelled before disposal so neither the hide timer nor the state
        // collector acts on a disposed player.
        interfaceJob?.cancel()
        playerJob?.cancel()
        player?.dispose()
        // After this, requirePlayer throws and the player?. calls become no-ops until initPlayer
        // runs again.
        player = null
    }

    /**
     * Called whenever Amalia's player produces a new state. This will
     * convert this state to a [VideoControllerState]
     *
     * @param player the player
     * @param playerState new state
     */
    public fun updateState(player: AmaliaVideoPlayer, playerState: AmaliaVideoPlayerState) {
        this.state = VideoControllerState.update(this@BaseVideoController.state, player, playerState)
    }

    /**
     * Initialize the player for a new video.
     *
     * @param playable the video
     * @return a pair of the player and whether it is new
     */
    public fun initPlayer(playable: AmaliaVideoPlayable): Pair<AmaliaVideoPlayer, Boolean> {
        // Checked before getPlayer so the flag reflects whether the coordinator already held a
        // player for this playable before this call.
        val isNew = !MCDPGVideoPlayerCoordinator.hasPlayer(playable)
        MCDPGVideoPlayerCoordinator.getPlayer(playable).apply {
            player = this
            // Cancels the previous collector so only the current player's states drive this
            // controller.
            playerJob?.cancel()
            playerJob = coroutineScope.launch {
                stateFlow.collect { playerState ->
                    if (playerState.playbackState is AmaliaVideoPlayerPlaybackState.Content.Completed
                        || playerState.playbackState is AmaliaVideoPlayerPlaybackState.Inactive.Released
                    ) {
                        // Completed and Released states skip updateState; destroy cancels this
                        // collector, but with no suspension point left in this iteration,
                        // onPlayerState still receives that final state.
                        destroy()
                    } else {
                        updateState(this@apply, playerState)
                    }
                    // update state listener
                    onPlayerState(playerState)
                }
            }
            // A non-local return from inside apply that ends initPlayer with the player and the
            // isNew flag.
            return this to isNew
        }
    }

    override fun disableSubtitleTrack() {
        requirePlayer().disableSubtitleTrack()
        // Track actions close the sheet once applied; the same pattern follows
        // selectAdaptiveQuality and selectTrack.
        hideTrackPicker()
    }

    /**
     * Hide controls.
     */
    public fun hideControls() {
        cancelHideControls()
        state = state.copy(isControlsVisible = false)
    }

    override fun hideTrackPicker() {
        state = state.copy(trackSheetState = VideoTrackSheetState.Hidden)
    }

    override fun onClickOut(clickout: AmaliaVideoClickout) {
        player?.notifyInteraction(AmaliaVideoPlayerInteraction.ClickoutClicked(clickout))
        // The clickout interaction is reported even when the URL does not parse; in that case
        // nothing is launched and playback is not paused.
        val uri = clickout.url.toUriOrNull() ?: return
        UriLauncher(context)
            .launch(uri)

        // Pausing through onPause also shows the controls and cancels any pending auto-hide.
        onPause()
    }

    override fun onPause() {
        player?.pause()
        showControls()
    }

    override fun onPlay() {
        player?.play()
        // Controls hide immediately on play, not through the delayed timer.
        hideControls()
    }

    override fun onSeek(fraction: Float) {
        state.progress?.let { progress ->
            val value = (progress.duration * fraction).roundToLong()
            // Progress is set locally before the player seeks, so the UI shows the target position
            // at once.
            state = state.copy(progress = progress.copy(position = value))
            this.player?.seek(value)
        }
    }

    override fun onSeekStart() {
        // Keeps the controls visible for the whole drag.
        cancelHideControls()
    }

    override fun onSeekStop() {
        // After a drag ends, the controls hide after INTERFACE_HIDE_DELAY unless something else
        // cancels the timer.
        scheduleHideControls()
        player?.seekStop()
    }

    override fun selectAdaptiveQuality() {
        requirePlayer().selectAdaptiveQuality()
        hideTrackPicker()
    }

    override fun selectTrack(track: AmaliaVideoTrack) {
        requirePlayer().selectTrack(track)
        hideTrackPicker()
    }

    override fun setVolume(volume: AmaliaPlayerVolume) {
        // This method leaves state unchanged; isMuted is read from state, so it changes only
        // through updateState.
        requirePlayer().setVolume(volume)
    }

    /**
     * Show controls.
     *
     * @param scheduleHide whether to schedule a hide task to hide the controls automatically
     * after a certain given time.
     */
    public fun showControls(scheduleHide: Boolean = false) {
        state = state.copy(isControlsVisible = true)
        if (scheduleHide) {
            scheduleHideControls()
        } else {
            cancelHideControls()
        }
    }

    override fun showQualityPicker(tracks: List<AmaliaVideoTrack.VideoTrack>) {
        state = state.copy(trackSheetState = VideoTrackSheetState.Visible.Quality(tracks))
    }

    override fun showSubtitlesPicker(tracks: List<AmaliaVideoTrack.SubtitleTrack>) {
        state = state.copy(trackSheetState = VideoTrackSheetState.Visible.Subtitles(tracks))
    }

    override fun toggleInterface() {
        if (state.isControlsVisible) {
            hideControls()
        } else {
            // Auto-hide is scheduled only when the play state is not Idle, so in Idle the controls
            // stay until toggled off.
            showControls(state.playState !is AmaliaPlayButtonState.Idle)
        }
    }

    override fun togglePlay() {
        // Any play state other than Playing is treated as paused, so this call starts playback.
        if (state.playState is AmaliaPlayButtonState.Playing) {
            onPause()
        } else {
            onPlay()
        }
    }

    override fun toggleVolume() {
        if (state.isMuted) {
            setVolume(AmaliaPlayerVolumeDefault.ON)
        } else {
            setVolume(AmaliaPlayerVolumeDefault.OFF)
        }
    }

    private fun cancelHideControls() {
        interfaceJob?.cancel()
    }

    private fun requirePlayer(): AmaliaVideoPlayer {
        // Thrown before initPlayer or after destroy.
        return player ?: throw IllegalArgumentException("Player is not initialized")
    }

    private fun scheduleHideControls() {
        interfaceJob?.cancel()
        // The previous timer is cancelled first, so only the most recent schedule can hide the
        // controls.
        interfaceJob = coroutineScope.launch {
            delay(INTERFACE_HIDE_DELAY)
            hideControls()
        }
    }

    public companion object {
        /**
         * In milliseconds, as passed to delay.
         */
        private const val INTERFACE_HIDE_DELAY = 3000L
    }
}
