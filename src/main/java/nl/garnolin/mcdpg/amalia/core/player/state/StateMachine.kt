/*
 * Keeps the player's current ContentState, content progress, ad progress and video format, and
 * pushes every change to a thread-safe list of StateListeners. Events arrive from the ExoPlayer
 * engine through contentPlayerListener, from the ad SDK, and from fetch results. Each event is
 * usually given to tracking first and then to StateReducer or AdStateReducer, which are both built
 * with this instance. Assigning state runs updateState, which starts or stops the ticking
 * progression loop, writes history on completion and notifies listeners. Progress and history
 * writes go to PlayerHistoryRepository through runUncancellable, which runs them one after another
 * in the order they were requested.
 */
package nl.garnolin.mcdpg.amalia.core.player.state

import tracking.PlayerKeyParams
import nl.garnolin.mcdpg.amalia.media.data.playback.conversion.HistoryItemFactory

import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.AdsRequest

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.core.monitoring.StateMachineTracking
import nl.garnolin.mcdpg.amalia.core.monitoring.StateMachineTrackingFactory
import nl.garnolin.mcdpg.amalia.core.monitoring.extension.getKey
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.toReducerType
import nl.garnolin.mcdpg.amalia.core.player.exo.AmaliaPlayer
import nl.garnolin.mcdpg.amalia.core.player.tracks.AmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.mediasource.ext.getProductionInfo
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.AnalyticsEvent
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentMetadata
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.state.UIState
import nl.garnolin.mcdpg.amalia.state.VideoFormat

import retrofit2.Response

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Constructed by Factory below. The injected module must be an AmaliaCoreModule whose settings are
 * AmaliaCoreSettings, because createProgressionFlow casts them to read the tick interval.
 */
class StateMachine(
    val playerManager: PlayerManager,
    stateMachineTrackingFactory: StateMachineTrackingFactory,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val contentMetadataFactory: ContentMetadata.Factory,
    private val module: AmaliaCoreModule,
    ioDispatcher: CoroutineDispatcher,
    mainDispatcher: CoroutineDispatcher,
) {
    /**
     * These three fields are public and mutable. progressionFlowRunning is the loop condition of
     * createProgressionFlow, and progressionJob is the coroutine collecting that loop.
     */
    var progressionFlow: Flow<Progress>? = null
    var progressionFlowRunning: Boolean = false
    var progressionJob: Job? = null
    /**
     * The end of the chain of repository writes. Each call to runUncancellable waits for this job
     * before running, then replaces it.
     */
    private var lastHistoryJob: Job? = null

    /**
     * The progression loop is launched on io, and each tick's syncProgress call is launched on
     * main.
     */
    private val io = CoroutineScope(ioDispatcher)
    private val main = CoroutineScope(mainDispatcher)
    /**
     * Assigned in init from the player manager's type. It also becomes a state listener, and an
     * analytics listener on every engine assigned through amaliaPlayer.
     */
    val tracking: StateMachineTracking
    /**
     * A copy-on-write list lets a listener add or remove listeners while a forEach pass is
     * running. That pass keeps iterating the snapshot it started with.
     */
    private val listeners = CopyOnWriteArrayList<StateListener>()
    internal val stateReducer = StateReducer(this)
    val adStateReducer: AdStateReducer = AdStateReducer(this)

    /**
     * The setter registers the content listener and tracking on the new player's engine. Assigning
     * null, or a different player, only replaces the field and does not remove the listeners from
     * the earlier engine.
     */
    var amaliaPlayer: AmaliaPlayer? = null
        set(value) {
            field = value
            value?.exoPlayerEngine?.addListener(contentPlayerListener)
            value?.exoPlayerEngine?.addAnalyticsListener(tracking)
        }

    /**
     * Builds a new HashMap on each read from PlayerKeyParams for the current key, so callers may
     * change the result freely.
     */
    private val adTagProperties: HashMap<String, Any>
        get() = hashMapOf<String, Any>().apply { putAll(PlayerKeyParams.getProperties(key)) }

    /**
     * Recomputed from the current state on each read, so it follows any state change.
     */
    private val key: String
        get() = state.getKey()

    val adState: AdState
        get() = state.adState

    /**
     * Only cues, media metadata, playback speed, errors, combined player state, tracks and video
     * size are forwarded. Every other callback is an empty body.
     */
    private val contentPlayerListener = object : Player.Listener {

        override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
        override fun onAudioSessionIdChanged(audioSessionId: Int) {}
        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

        @Deprecated("Deprecated in Java")
        override fun onCues(cues: MutableList<Cue>) {}
        // Only the CueGroup variant forwards cues, and the deprecated list variant stays empty, so
        // each cue update reaches listeners once.
        override fun onCues(cueGroup: CueGroup) {
            listeners.forEach { it.onCues(cueGroup.cues) }
        }

        override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
        override fun onEvents(player: Player, events: Player.Events) {}
        override fun onIsLoadingChanged(isLoading: Boolean) {}
        override fun onIsPlayingChanged(isPlaying: Boolean) {}

        @Deprecated("Deprecated in Java")
        override fun onLoadingChanged(isLoading: Boolean) {}
        override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            // The metadata is combined with the media source of the current state when the event
            // arrives.
            stateReducer.updateMetadata(contentMetadataFactory.create(state.mediaSource, mediaMetadata))
        }

        override fun onMetadata(metadata: Metadata) {}
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            stateReducer.updateSpeed(playbackParameters.speed)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {}
        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
        override fun onPlayerError(error: PlaybackException) {
            stateReducer.onPlayerError(error)
        }

        override fun onPlayerErrorChanged(error: PlaybackException?) {}
        // Content state changes come only through this combined playWhenReady and playbackState
        // callback. onPlaybackStateChanged and onPlayWhenReadyChanged stay empty, so each change
        // is reduced once.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            stateReducer.onContentStateChanged(playWhenReady, playbackState)
        }

        override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

        @Deprecated("Deprecated in Java")
        override fun onPositionDiscontinuity(reason: Int) {}

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}
        override fun onRenderedFirstFrame() {}
        override fun onRepeatModeChanged(repeatMode: Int) {}
        override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
        override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

        @Deprecated("Deprecated in Java")
        fun onSeekProcessed() {}
        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
        override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
        override fun onSurfaceSizeChanged(width: Int, height: Int) {}
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
        override fun onTracksChanged(tracks: Tracks) {
            // The subtitle list and the selection are read from playerManager.trackManager, not
            // from the Tracks argument.
            stateReducer.updateSubtitles(
                playerManager.trackManager.subtitleTrackInfos,
                playerManager.trackManager.getSelectedTrackInfo(AmaliaTrackInfoType.Subtitle),
            )
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            stateReducer.onVideoSizeChanged(videoSize.width, videoSize.height)
        }

        override fun onVolumeChanged(volume: Float) {}
    }

    /**
     * Clearing the flag ends the while loop at its next check. Cancelling the job also interrupts
     * a pending delay right away.
     */
    private fun killProgressionFlow() {
        progressionFlowRunning = false
        progressionFlow = null
        progressionJob?.cancel()
        progressionJob = null
    }

    /**
     * Example: Ready with isPlaying true starts a loop. A second Ready with isPlaying true finds
     * the job active and does nothing. Ready with isPlaying false, or any other state, stops the
     * loop.
     */
    private fun maybeStartProgressionFlow() {
        when (val state = state) {
            is ContentState.Ready -> {
                if (state.isPlaying && progressionJob?.isActive != true) {
                    // A new job is launched only when none is active, so progressionJob always
                    // refers to the ticking loop and killProgressionFlow cancels that loop.
                    progressionJob =
                        io.launch {
                            // Once a job has set the flag, later jobs do nothing until
                            // killProgressionFlow clears it. So at most one loop runs at a time.
                            if (!progressionFlowRunning) {
                                progressionFlowRunning = true
                                progressionFlow = createProgressionFlow()
                                // The flow emits nothing, so collect() only drives the loop. It
                                // suspends until the flag is cleared or the job is cancelled.
                                progressionFlow?.collect()
                            }
                        }
                } else if (!state.isPlaying) {
                    killProgressionFlow()
                }
            }

            else -> {
                killProgressionFlow()
            }
        }
    }

    private var _progress: Progress = Progress(Progress.Type.Content)
    /**
     * The setter replaces the stored value, copies it onto the current state object without
     * assigning state, so updateState does not run, and notifies listeners. It then saves the
     * position when playerManager has a source key.
     */
    var progress: Progress
        get() = _progress
        set(value) {
            _progress = value
            state.progress = value
            updateProgress()

            this.playerManager.sourceKey?.let { key ->
                runUncancellable {
                    // progress is read when the write actually runs, after earlier writes finish.
                    // So it stores the latest position and duration at that moment.
                    playerHistoryRepository.setProgress(key, progress.position, progress.duration)
                }
            }
        }

    private var _adProgress: Progress = Progress(Progress.Type.Ad)
    /**
     * Unlike content progress, ad progress is copied onto state.adState and reported to listeners,
     * but it is never saved to history.
     */
    var adProgress: Progress
        get() = _adProgress
        set(value) {
            _adProgress = value
            adState.progress = value
            updateAdProgress()
        }

    /**
     * Holds the state that the last assignment replaced. Before any assignment it is a separate
     * Idle instance.
     */
    var previousState: ContentState = ContentState.Idle()
    private var _state: ContentState = ContentState.Idle()
    /**
     * Each assignment, even of the same object, shifts the old value into previousState and runs
     * updateState.
     */
    var state: ContentState
        get() = _state
        set(value) {
            previousState = _state
            _state = value
            updateState()
        }

    private var _videoFormat: VideoFormat = VideoFormat()
    /**
     * Each assignment notifies listeners, even if the value is unchanged.
     */
    var videoFormat: VideoFormat
        get() = _videoFormat
        set(value) {
            _videoFormat = value
            updateVideoFormat()
        }

    /**
     * Runs after the property initializers above it. addStateListener immediately hands tracking
     * the starting Idle state.
     */
    init {
        tracking = stateMachineTrackingFactory.create(playerManager.type.toReducerType())
        addStateListener(tracking)
    }

    /**
     * A listener receives the current state at once, even if it is already registered. A listener
     * that is already in the list is not added a second time.
     */
    fun addStateListener(listener: StateListener) {
        listener.onStateChanged(state)
        if (listeners.contains(listener).not()) {
            listeners.add(listener)
        }
    }

    private fun updateAdProgress() {
        listeners.forEach { it.onAdProgressChanged(adProgress) }
    }

    private fun updateProgress() {
        listeners.forEach { it.onProgressChanged(progress) }
    }

    /**
     * The progression loop is adjusted first, then the last-used time or history, then listeners
     * are told the state, the ad state and the UI state in that order. If a listener throws, the
     * rest of that pass is skipped, and the exception is logged instead of reaching the caller of
     * the setter.
     */
    private fun updateState() {
        maybeStartProgressionFlow()

        try {
            when (state) {
                is ContentState.Ready, is ContentState.Buffering, is ContentState.Fetching -> {
                    // Only Ready, Buffering and Fetching count as use. Other states leave
                    // timeLastUsed unchanged.
                    playerManager.timeLastUsed = System.currentTimeMillis()
                }

                is ContentState.Completed -> {
                    // The two writes are launched separately and run in this order, after any
                    // earlier write.
                    this.playerManager.sourceKey?.let { key ->
                        runUncancellable { playerHistoryRepository.markHasBeenCompleted(key) }
                        // resetProgress is chained after markHasBeenCompleted, so progress is
                        // cleared only after the completion flag has been written.
                        runUncancellable { playerHistoryRepository.resetProgress(key) }
                    }
                }

                else -> {
                    // NO OP
                }
            }

            listeners.forEach { it.onStateChanged(state) }
            // The ad state is sent together with the key derived from the new state.
            listeners.forEach { it.onAdStateChanged(key, state.adState) }
            listeners.forEach { it.onUiStateChanged(state.ui) }
        } catch (exception: Exception) {
            exception?.printStackTrace()
            log("Something went wrong when updating the state")
        }
    }

    private fun updateVideoFormat() {
        listeners.forEach { it.onVideoFormatChanged(videoFormat) }
    }

    /**
     * Tracking receives the event even when it is null, while the ad reducer only sees non-null
     * events. onAdEvent and onAdsLoaded follow the same pattern.
     */
    fun onAdErrorEvent(event: AdErrorEvent?) {
        tracking.onAdErrorEvent(key, event)
        event?.let { adEvent -> adStateReducer.onAdErrorEvent(adEvent) }
    }

    fun onAdEvent(event: AdEvent?) {
        tracking.onAdEvent(event)
        event?.let { adEvent -> adStateReducer.onAdEvent(adEvent) }
    }

    fun onAdPlayerReady() {
    }

    fun onAdStopped() {
        tracking.onAdStopped()
        adStateReducer.onAdStopped()
    }

    fun onAdsBuffering() {
    }

    fun onAdsLoaded(event: AdsManagerLoadedEvent?) {
        tracking.onAdsLoaded(event)
        event?.let { adEvent -> adStateReducer.onAdsLoaded(adEvent) }
    }

    fun onAnalyticsEvent(event: AnalyticsEvent) {
        listeners.forEach { it.onAnalyticsEvent(event) }
    }

    fun onAppEnteredBackground() {
        listeners.forEach { it.onAppEnteredBackground() }
    }

    fun onAppEnteredForeground() {
        listeners.forEach { it.onAppEnteredForeground() }
    }

    fun onControlClicked(control: Control) {
        listeners.forEach { it.onControlClicked(control) }
    }

    /**
     * The content reducer sees the exception before any listener is told about it.
     */
    fun onException(amaliaException: AmaliaException) {
        stateReducer.onAmaliaException(amaliaException)
        listeners.forEach { it.onError(amaliaException) }
    }

    /**
     * Tracking receives the key along with the ad tag result. The reducer gets only the result.
     */
    fun onFetchAdTagResult(result: ResultWrapper<Response<Ad.Target>>) {
        tracking.onFetchAdTagResult(key, result)
        stateReducer.onFetchAdTagResult(result)
    }

    /**
     * A successful response with a non-null body is reported twice: once as a fetch result, and
     * once as an available episode with storeProductionInfo true and updateMedia false.
     */
    fun onFetchPodcastEpisodeResult(result: ResultWrapper<Response<MyChannelsPodcastEpisode>>) {
        tracking.onFetchPodcastEpisodeResult(result)
        stateReducer.onFetchPodcastEpisodeResult(result)
        if (result is ResultWrapper.Success) {
            result.value.body()?.let {
                onPodcastEpisodeAvailable(it.podcastEpisode, true, false)
            }
        }
    }

    fun onFetchOmnyClipResult(result: ResultWrapper<Response<Clip>>) {
        tracking.onFetchOmnyClipResult(result)
        stateReducer.onFetchOmnyClipResult(result)
    }

    /**
     * Same pattern as the podcast fetch. A successful body is passed to onProductionInfoAvailable
     * with storeProductionInfo true and updateMedia false.
     */
    fun onFetchProductionResult(result: ResultWrapper<Response<ProductionInfo>>) {
        tracking.onFetchProductionResult(key, result)
        stateReducer.onFetchProductionResult(result)
        if (result is ResultWrapper.Success) {
            result.value.body()?.let {
                onProductionInfoAvailable(it, true, false)
            }
        }
    }

    fun onFetchRecommendationsResult(result: ResultWrapper<Recommendations>) {
        tracking.onFetchRecommendationsResult(result)
        stateReducer.onFetchRecommendationsResult(result)
    }

    /**
     * Kotlin resolves a call to this overload only when the argument's static type is not
     * ResultWrapper<Recommendations>. Such calls have no effect.
     */
    fun onFetchRecommendationsResult(result: Any) {
    }

    /**
     * The history item is added through the ordered write chain, so it runs after any write
     * already queued.
     */
    fun onFirstProgress(source: AmaliaMediaSource) {
        tracking.onFirstProgress(source)
        runUncancellable { playerHistoryRepository.addItem(HistoryItemFactory().fromMediaSource(source)) }
    }

    fun onInitPlayerManager() {
        tracking.onInitPlayerManager()
    }

    fun onInsufficientConsentGiven() {
        tracking.onInsufficientConsentGiven()
        adStateReducer.onInsufficientConsentGiven()
    }

    fun onPodcastEpisodeAvailable(
        podcastEpisode: MyChannelsPodcastEpisodeData,
        storeProductionInfo: Boolean,
        updateMedia: Boolean,
    ) {
        tracking.onPodcastEpisodeAvailable(podcastEpisode, storeProductionInfo, updateMedia)
        stateReducer.onPodcastEpisodeAvailable(podcastEpisode, storeProductionInfo, updateMedia)
    }

    /**
     * The ad reducer is prepared only when a request is present. Tracking sees null requests too.
     */
    fun onPrepareAd(request: AdsRequest?) {
        tracking.onPrepareAd(request)
        request?.let { adStateReducer.onPrepare() }
    }

    fun onPrepareContent(source: AmaliaMediaSource) {
        tracking.onPrepareContent(source)
    }

    fun onProductionInfoAvailable(
        productionInfo: ProductionInfo,
        storeProductionInfo: Boolean,
        updateMedia: Boolean,
    ) {
        tracking.onProductionInfoAvailable(productionInfo, storeProductionInfo, updateMedia)
        stateReducer.onProductionInfoAvailable(productionInfo, storeProductionInfo, updateMedia)
    }

    fun onStartFetchAdTag() {
        tracking.onStartFetchAdTag(key)
        stateReducer.onStartFetchAdTag()
    }

    fun onStartFetchOmnyClip() {
        tracking.onStartFetchOmnyClip()
        stateReducer.onStartFetchOmnyClip()
    }

    fun onStartFetchPodcastEpisode() {
        tracking.onStartFetchPodcastEpisode()
        stateReducer.onStartFetchPodcastEpisode()
    }

    fun onStartFetchProduction() {
        tracking.onStartFetchProduction(key)
        stateReducer.onStartFetchProduction()
    }

    fun onStartFetchRecommendations() {
        tracking.onStartFetchRecommendations()
        stateReducer.onStartFetchRecommendations()
    }

    /**
     * Tracking and the reducer are released first, while listeners are still registered. Then the
     * player reference and the loop are dropped and the listeners cleared. History writes already
     * queued still run.
     */
    fun release() {
        tracking.onRelease()
        stateReducer.release()

        amaliaPlayer = null
        killProgressionFlow()
        listeners.clear()
    }

    /**
     * Removing a listener stops further notifications to it. Removing one that is not registered
     * does nothing.
     */
    fun removeStateListener(listener: StateListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    /**
     * The ad reducer is reset before the content reducer.
     */
    fun reset() {
        adStateReducer.reset()
        stateReducer.reset()
    }

    /**
     * The progression loop calls this once per tick on the main scope.
     */
    fun syncProgress() {
        stateReducer.onProgress()
    }

    fun updateControlsVisible(isVisible: Boolean) {
        stateReducer.updateUiState { it.isControlsVisible = isVisible }
    }

    fun updateFullscreen(isFullscreen: Boolean) {
        stateReducer.updateUiState { it.isFullscreen = isFullscreen }
    }

    fun updateSpeed(speed: Float) {
        stateReducer.updateSpeed(speed)
    }

    fun updateVolume(volume: Float) {
        stateReducer.updateVolume(volume)
    }

    /**
     * The reducer gets the new source first. A ProductionMediaSource that carries production info
     * then has it passed on with storeProductionInfo false and updateMedia true. Tracking is
     * informed last, with a copy of the ad tag properties for the key at that moment.
     */
    fun updateSource(
        playerKey: String,
        source: AmaliaMediaSource?,
    ) {
        stateReducer.updateSource(playerKey, source)

        if (source is ProductionMediaSource) {
            source.getProductionInfo()?.let { productionInfo ->
                onProductionInfoAvailable(productionInfo, false, true)
            }
        }

        tracking.onUpdateMediaSource(source, HashMap<String, Any?>(adTagProperties))
    }

    /**
     * Logs the exception and wraps any non-Amalia exception in AmaliaInternalException. Both
     * branches then go to the AmaliaException overload, so the reducer and the listeners always
     * receive an AmaliaException.
     */
    fun onException(exception: Exception) {
        log("Exception : $exception")
        if (exception is AmaliaException) {
            onException(exception)
        } else {
            onException(AmaliaInternalException(exception))
        }
    }

    /**
     * Each iteration launches syncProgress on main without waiting for it, then sleeps for
     * progressionInterval. For example, an interval of 500 ms gives about two syncs per second.
     * The flag is checked only before each iteration.
     */
    private fun createProgressionFlow(): Flow<Progress> {
        return flow {
            while (progressionFlowRunning) {
                main.launch {
                    syncProgress()
                }
                delay((module.settings as AmaliaCoreSettings).progressionInterval)
            }
        }
    }

    /**
     * The work is launched in GlobalScope, so it is not tied to the io scope or to progressionJob.
     * Repository writes carry on after release(), and the caller never waits for them or sees
     * their errors. Each waits for the one before, so writes happen in the order they were asked.
     */
    private fun runUncancellable(block: suspend () -> Unit) {
        // On the first call previous is null, so the block starts immediately. join returns when
        // the earlier job ends, whether it finished or failed, so a failed write does not hold
        // back later ones.
        val previous = lastHistoryJob
        lastHistoryJob = GlobalScope.launch {
            previous?.join()
            block()
        }
    }

    /**
     * Callbacks run on whichever thread caused the change. Progress ticks come from main, while
     * player callbacks arrive on the engine's listener thread.
     */
    interface StateListener {
        fun onStateChanged(state: ContentState)

        fun onAdStateChanged(
            assetKey: String,
            adState: AdState,
        )

        fun onProgressChanged(progress: Progress)

        fun onAdProgressChanged(progress: Progress)

        fun onUiStateChanged(uiState: UIState)

        /**
         * Called when the active [VideoFormat] changes.
         */
        fun onVideoFormatChanged(videoFormat: VideoFormat)

        /**
         * Cue list, received directly from the player.
         */
        fun onCues(cues: List<Cue>)

        fun onAnalyticsEvent(event: AnalyticsEvent)

        fun onAppEnteredForeground()

        fun onAppEnteredBackground()

        fun onControlClicked(control: Control)

        /**
         * Error event
         */
        fun onError(exception: AmaliaException)
    }

    /**
     * Each dependency is looked up from the Koin instance. create fails with an
     * IllegalStateException when no AmaliaCoreModule is registered, and with a ClassCastException
     * if the module registered under that key is another type.
     */
    class Factory {
        fun create(playerManager: PlayerManager): StateMachine {
            val registeredModule: AmaliaModule<*>? =
                AmaliaSdkRegistry.getInstance().moduleRegistry.get(AmaliaCoreModule::class)
            return StateMachine(
                playerManager,
                AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<StateMachineTrackingFactory>(),
                AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<PlayerHistoryRepository>(),
                AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<ContentMetadata.Factory>(),
                module = checkNotNull(registeredModule) {
                    "No module registered for " + AmaliaCoreModule::class
                } as AmaliaCoreModule,
                ioDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                    .get<CoroutineDispatcher>(AmaliaKoinQualifiers.ioDispatcher),
                mainDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                    .get<CoroutineDispatcher>(AmaliaKoinQualifiers.mainDispatcher),
            )
        }
    }
}
