/*
 * Turns player, fetch and settings events into new ContentState values on a StateMachine, and
 * writes progress and video format straight onto it. Most handlers clone or derive a state from
 * the current one, change a few fields and pass it to emitState. emitState drops the new state
 * after release, or when it equals the current state unless the write is forced. A fatal
 * AmaliaException is kept in lastError, and until clearError runs, every playback-state change
 * turns into an Error state.
 */
package nl.garnolin.mcdpg.amalia.core.player.state

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.core.player.tracks.AmaliaTrackInfo
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentMetadata
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.state.UIState
import nl.garnolin.mcdpg.amalia.state.VideoFormat
import retrofit2.Response

/**
 * This class will react to every action (triggered independently or consequence of other actions)
 * and depending on it, will update the state managed by the [StateMachine].
 */
internal class StateReducer(
    private val stateMachine: StateMachine,
    private val playerExceptionMapper: PlayerExceptionMapper = PlayerExceptionMapper(),
) {

    /**
     * True until the first onProgress tick; release also clears it, so a tick that arrives after
     * release can never trigger onFirstProgress.
     */
    var isFirstProgress = true
    var isReleased = false
    /**
     * Set only by fatal exceptions and kept until clearError, so later player state changes keep
     * reporting Error rather than Idle, Buffering, Ready or Completed.
     */
    var lastError: AmaliaException? = null

    /**
     * The single gate for state writes: nothing is written after release, and a state equal to the
     * current one is skipped unless alwaysUpdate forces the write.
     */
    private fun emitState(newState: ContentState, alwaysUpdate: Boolean = false) {
        if(isReleased) return

        if (stateMachine.state == newState && !alwaysUpdate) return

        stateMachine.state = newState
    }

    fun onAmaliaException(e: AmaliaException) {
        if(isReleased) return

        // Non-fatal exceptions neither set lastError nor change the state.
        if (!e.isFatal) return

        lastError = e

        // Forced write, so a repeated fatal error that yields an equal Error state is still
        // written to the state machine.
        emitState(ContentState.Error.from(stateMachine.state, e).also {
            it.error = e
        }, true)
    }

    fun onContentStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if(isReleased) return

        // The clone is the default, so a playbackState outside the four handled values produces an
        // equal state, which emitState then skips.
        var newState: ContentState = stateMachine.state.clone()

        // A stored error overrides what the player reports; for example, STATE_READY arriving
        // after a fatal error still yields Error with isPlaying and isPrepared set to false.
        if (lastError != null) {
            newState = ContentState.Error.from(stateMachine.state, lastError!!)
            newState.isPlaying = false
            newState.isPrepared = false
        } else {
            when (playbackState) {
                Player.STATE_IDLE -> {
                    newState = ContentState.Idle.from(stateMachine.state)
                    newState.isPlaying = false
                    newState.isPrepared = false
                }
                Player.STATE_BUFFERING -> {
                    newState = ContentState.Buffering.from(stateMachine.state)
                    // isPlaying follows playWhenReady during buffering, so a stall while playback
                    // is requested still reads as playing; isPrepared keeps its previous value.
                    newState.isPlaying = playWhenReady
                }
                Player.STATE_READY -> {
                    newState = ContentState.Ready.from(stateMachine.state)
                    newState.isPlaying = playWhenReady
                    newState.isPrepared = true
                }
                Player.STATE_ENDED -> {
                    newState = ContentState.Completed.from(stateMachine.state)
                    // isPrepared is left unchanged on completion, unlike the idle and error
                    // branches, which clear it.
                    newState.isPlaying = false
                }
            }
        }

        emitState(newState)
    }

    fun onFetchAdTagResult(result: ResultWrapper<Response<Ad.Target>>) {
        if(isReleased) return

        // Only a Success result moves the state on to Idle; any other result leaves the current
        // state as it is.
        if (result is ResultWrapper.Success) {
            val newState = ContentState.Idle.from(stateMachine.state)
            newState.isPlaying = false

            emitState(newState)
        }
    }

    fun onFetchRecommendationsResult(result: ResultWrapper<Recommendations?>) {
    }

    fun onFetchOmnyClipResult(result: ResultWrapper<Response<Clip>>) {
        if(isReleased) return

        if (result is ResultWrapper.Success) {
            val newState = ContentState.Idle.from(stateMachine.state)
            newState.isPlaying = false

            emitState(newState)
        }
    }

    fun onFetchPodcastEpisodeResult(result: ResultWrapper<Response<MyChannelsPodcastEpisode>>) {
        if(isReleased) return

        if (result is ResultWrapper.Success) {
            val newState = ContentState.Idle.from(stateMachine.state)
            newState.isPlaying = false
            emitState(newState)
        }
    }

    fun onFetchProductionResult(result: ResultWrapper<Response<ProductionInfo>>) {
        if(isReleased) return

        if (result is ResultWrapper.Success) {
            val newState = ContentState.Idle.from(stateMachine.state)
            newState.isPlaying = false
            emitState(newState)
        }
    }

    fun onPlayerError(playerException: PlaybackException?) {
        // A null exception is ignored; the mapper receives the current source of amaliaPlayer,
        // which may be null.
        if(playerException == null) return

        val mappedException = playerExceptionMapper.mapToAmaliaException(playerException, stateMachine.amaliaPlayer?.source)
        // Routing through onAmaliaException means only fatal mapped exceptions reach lastError and
        // the state.
        onAmaliaException(mappedException)
    }

    fun onPodcastEpisodeAvailable(
        podcastEpisode: MyChannelsPodcastEpisodeData,
        myChannelsEnabled: Boolean,
        myChannelsUserAllowedToAccess: Boolean,
    ) {
    }

    fun onProductionInfoAvailable(productionInfo: ProductionInfo, myChannelsEnabled: Boolean, myChannelsUserAllowedToAccess: Boolean) {
    }

    fun onProgress() {
        if(isReleased) return

        val position: Long = stateMachine.playerManager.position
        val duration: Long = stateMachine.playerManager.length
        val buffered: Float = stateMachine.playerManager.bufferedProgress
        val isLive: Boolean = stateMachine.playerManager.isLive()

        // Progress bypasses emitState, so it is written on every tick without an equality check;
        // the third value is always 0L for content progress.
        stateMachine.progress = Progress(Progress.Type.Content, position, duration, 0L, buffered, isLive)

        if (isFirstProgress) {
            isFirstProgress = false
            // The flag is cleared even when no media source is set, so onFirstProgress can fire at
            // most once and is skipped entirely if the source is missing on the first tick.
            stateMachine.state.mediaSource?.let { stateMachine.onFirstProgress(it) }
        }
    }

    fun onStartFetchAdTag() {
        if(isReleased) return

        // Every fetch start in this class produces the same Fetching state with isPlaying false;
        // the matching successful result then moves it to Idle.
        val newState = ContentState.Fetching.from(stateMachine.state)
        newState.isPlaying = false
        emitState(newState)
    }

    fun onStartFetchRecommendations() {
    }

    fun onStartFetchOmnyClip() {
        if(isReleased) return

        val newState = ContentState.Fetching.from(stateMachine.state)
        newState.isPlaying = false
        emitState(newState)
    }

    fun onStartFetchPodcastEpisode() {
        if(isReleased) return

        val newState = ContentState.Fetching.from(stateMachine.state)
        newState.isPlaying = false
        emitState(newState)
    }

    fun onStartFetchProduction() {
        if(isReleased) return

        val newState = ContentState.Fetching.from(stateMachine.state)
        newState.isPlaying = false
        emitState(newState)
    }

    fun onVideoSizeChanged(width: Int, height: Int) {
        if(isReleased) return

        // The video format is stored even when the emitted state turns out equal and is skipped.
        stateMachine.videoFormat = VideoFormat(width, height)

        val newState = stateMachine.state.clone()
        newState.videoWidth = width
        newState.videoHeight = height
        emitState(newState)
    }

    /**
     * Release the reducer
     *
     * Once released, the reducer must not process new actions anymore.
     */
    fun release() {
        isFirstProgress = false
        // After this, emitState rejects every write, including those from reset, updateMetadata
        // and updateSubtitles, which have no check of their own.
        isReleased = true
    }

    /**
     * Reset the state to idle
     */
    fun reset() {
        val newState = ContentState.Idle.from(stateMachine.state)
        // Reset also replaces the ad state with a fresh idle one, so ad progress does not carry
        // over.
        newState.adState = AdState.Idle()
        emitState(newState)
    }

    fun updateMetadata(contentMetaData: ContentMetadata) {
        val newState = stateMachine.state.clone()
        newState.metadata = contentMetaData
        emitState(newState)
    }

    fun updateSource(playerKey: String, source: AmaliaMediaSource?) {
        if(isReleased) return

        val newState = stateMachine.state.clone()
        newState.mediaSource = source
        newState.playerKey = playerKey
        // Forced, so setting the same source again, or the same source under a new key, still
        // writes the state.
        emitState(newState, true)
    }

    fun updateSpeed(speed: Float) {
        if(isReleased) return

        // Comparing before cloning avoids building a state when the speed is unchanged.
        if (stateMachine.state.playbackSpeed == speed) return

        val newState = stateMachine.state.clone()
        newState.playbackSpeed = speed
        emitState(newState)
    }

    fun updateSubtitles(subtitleTrackInfos: List<AmaliaTrackInfo>, selectedAmaliaTrackInfo: AmaliaTrackInfo?) {
        val newState = stateMachine.state.clone()
        newState.subtitles = subtitleTrackInfos.map { it.locale }
        // The value "off" stands for no selected subtitle track.
        newState.selectedSubtitles = selectedAmaliaTrackInfo?.locale ?: "off"
        emitState(newState)
    }

    fun updateUiState(update: (UIState) -> Unit) {
        if(isReleased) return

        val newState = stateMachine.state.clone()
        // Change detection compares hash codes. The lambda mutates a fresh UIState copied from the
        // current ui, never the live one, and the state is emitted only if the hash differs
        // afterwards.
        val hashCode = stateMachine.state.ui.hashCode()
        val uiState = UIState()
        uiState.copy(newState.ui)
        update(uiState)
        newState.ui = uiState

        // check if state has actually changed
        if (uiState.hashCode() != hashCode) {
            emitState(newState)
        }
    }

    fun updateVolume(volume: Float) {
        if(isReleased) return

        val newState = stateMachine.state.clone()
        // Only exactly zero counts as muted; for example, a volume of 0.01 gives isMuted false.
        newState.isMuted = volume == 0f
        newState.volume = volume

        // Mirror mute and volume in the ad state as well.
        newState.adState.isMuted = newState.isMuted
        // Copying mute and volume into the ad state keeps both in line with the content values.
        newState.adState.volume = volume
        emitState(newState)
    }

    fun clearError() {
        // There is no release check here; once cleared, the next onContentStateChanged maps
        // playbackState normally again.
        this.lastError = null
    }

}
