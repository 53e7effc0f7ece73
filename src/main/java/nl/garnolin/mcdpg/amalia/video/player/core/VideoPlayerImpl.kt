/*
 * Plays one video playable through an ExoPlayer that exists only after bindPlayerView, so every
 * call that needs the player or track manager throws until that bind has run. Player events, ad
 * events and progress ticks become actions for the state machine. Its listeners push each new
 * state into the shared flow and into the tracking reducer. Direct calls such as pause, seek,
 * speed and volume act on the ExoPlayer first and then report the matching action or tracking
 * event. A view stack holds the inline view and any fullscreen views, and dispose, which a player
 * error also triggers, tears it all down.
 */
package nl.garnolin.mcdpg.amalia.video.player.core

import android.content.Context
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlaybackSpeed
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaVolume
import nl.garnolin.mcdpg.amalia.video.player.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.video.player.ext.isPaused
import nl.garnolin.mcdpg.amalia.video.player.ext.isPlaying
import nl.garnolin.mcdpg.amalia.video.player.ext.repeatMode
import nl.garnolin.mcdpg.amalia.video.player.mapper.VideoMediaItemMapper
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerInteraction
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerStateAction
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTracks
import nl.garnolin.mcdpg.amalia.video.player.model.VideoPlayerViewingMode
import nl.garnolin.mcdpg.amalia.video.player.state.VideoPlayerStateMachine
import nl.garnolin.mcdpg.amalia.video.player.tracking.VideoPlayerTrackingReducer
import nl.garnolin.mcdpg.amalia.video.player.view.AmaliaVideoFullscreenViewProvider
import nl.garnolin.mcdpg.amalia.video.player.view.AmaliaVideoPlayerViewProvider

/**
 * onPlay runs on each play() that passes the guard and onRelease runs last in dispose; both
 * receive this player so an owner can track live instances.
 */
internal class VideoPlayerImpl(
    private val context: Context,
    override val playable: AmaliaVideoPlayable,
    private val progressTicker: VideoPlayerProgressTicker,
    private val exoPlayerFactory: VideoExoPlayerFactory,
    private val mediaItemMapper: VideoMediaItemMapper,
    private val trackManagerFactory: VideoPlayerTrackManager.Factory,
    private val onPlay: (AmaliaVideoPlayer) -> Unit,
    private val onRelease: (AmaliaVideoPlayer) -> Unit,
    adsLoaderFactory: VideoPlayerAdsLoaderFactory,
    mainDispatcher: CoroutineDispatcher,
    stateMachineFactory: VideoPlayerStateMachine.Factory,
    trackingReducerFactory: VideoPlayerTrackingReducer.Factory
) : AmaliaVideoPlayer {

    /**
     * Holds only the progress ticker job and is cancelled in dispose.
     */
    private val coroutineScope = CoroutineScope(mainDispatcher)
    /**
     * replay = 1 keeps the latest state readable through `state` without a collector. tryEmit
     * never suspends, and with the unbounded extra buffer it never fails either, so a collector
     * that is behind still gets every state in order (the release right after an error included).
     */
    private val mutableStateFlow = MutableSharedFlow<AmaliaVideoPlayerState>(
        replay = 1,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Built once per player for this playable and shared by every later bind.
     */
    private val stateMachine: VideoPlayerStateMachine = stateMachineFactory.create(playable)
    /**
     * Gets this player as well as the playable, and hears every state change because init
     * registers it with the state machine.
     */
    private val trackingReducer: VideoPlayerTrackingReducer = trackingReducerFactory.create(this, playable)
    private val viewStackManager = VideoPlayerViewManager()
    /**
     * Assigned in init and kept across rebinds; each bindPlayerView hands it the newly created
     * player.
     */
    private val adsLoader: ImaAdsLoader

    /**
     * Null until bindPlayerView; a new bind releases the previous player before replacing it.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * At most one ticker runs, because starting one cancels the previous job.
     */
    private var progressTickerJob: Job? = null
    private var trackManager: VideoPlayerTrackManager? = null

    /**
     * Only bindFullscreenView sets FULLSCREEN; bind, rebind and unbinding fullscreen all set
     * DEFAULT.
     */
    internal var viewingMode: VideoPlayerViewingMode = VideoPlayerViewingMode.DEFAULT
        private set

    override val stateFlow: SharedFlow<AmaliaVideoPlayerState>
        get() = mutableStateFlow.asSharedFlow()

    init {
        // Emitted before anything else so the replay cache is never empty and `state` can always
        // read its first element.
        mutableStateFlow.tryEmit(
            AmaliaVideoPlayerState.default(playable)
        )

        // One object fills both listener slots the factory takes, and it turns ad events into
        // state actions.
        val adStateListener = VideoPlayerAdListener(this::onStateAction)
        adsLoader = adsLoaderFactory.create(adStateListener, adStateListener)

        // From here on each state the machine produces reaches collectors of stateFlow and the
        // tracking reducer.
        stateMachine.addStateListener(mutableStateFlow::tryEmit)
        stateMachine.addStateListener(trackingReducer)

        viewingMode = VideoPlayerViewingMode.DEFAULT
    }

    private fun onStateAction(action: AmaliaVideoPlayerStateAction) {
        stateMachine.onAction(action)
    }

    /**
     * Throws IllegalArgumentException with this message if no player view has been bound yet.
     */
    private fun requirePlayer(): ExoPlayer {
        return requireNotNull(
            value = exoPlayer,
            lazyMessage = {
                "Player is not initialized, did you forget to bind the player?"
            }
        )
    }

    private fun requireTrackManager(): VideoPlayerTrackManager {
        return requireNotNull(
            value = trackManager,
            lazyMessage = {
                "Track manager is not initialized, did you forget to bind the player?"
            }
        )
    }

    /**
     * Progress kinds other than Finite are dropped, and the live flag is read from the player on
     * each tick rather than once.
     */
    private fun startProgressTicker(player: ExoPlayer) {
        progressTickerJob?.cancel()
        progressTickerJob = coroutineScope.launch {
            progressTicker.start(player).collect { progress ->
                if (progress is AmaliaProgress.Finite) {
                    stateMachine.onAction(
                        AmaliaVideoPlayerStateAction.Progress(
                            progress.position,
                            progress.duration,
                            progress.bufferedFraction,
                            player.isCurrentMediaItemLive
                        )
                    )
                }
            }
        }
    }

    private fun stopProgressTicker() {
        progressTickerJob?.cancel()
        progressTickerJob = null
    }

    /**
     * Needs a bound player; the current size is pushed at once because the size-change listener
     * feeds only the inline view.
     */
    override fun bindFullscreenView(viewProvider: AmaliaVideoFullscreenViewProvider) {
        val player = requirePlayer()

        viewStackManager.addFullscreenView(viewProvider, player)
        viewingMode = VideoPlayerViewingMode.FULLSCREEN
        viewProvider.updateVideoSize(player.videoSize)
    }

    /**
     * Every call builds a fresh ExoPlayer with new listeners and track manager, so earlier track
     * choices and listeners do not carry over.
     */
    override fun bindPlayerView(viewProvider: AmaliaVideoPlayerViewProvider) {
        viewStackManager.setInitialPlayerView(viewProvider)
        viewingMode = VideoPlayerViewingMode.DEFAULT

        // Initialize player and listeners
        exoPlayer?.release()
        val player = exoPlayerFactory.create(
            context = context,
            adsLoader = adsLoader,
            viewProvider = viewProvider
        )
        this.exoPlayer = player

        // A player error disposes the whole player, and size changes go only to this inline view
        // provider.
        val playerListener = VideoPlayerListener(
            player = player,
            onAction = ::onStateAction,
            onPlayerError = { dispose() },
            onVideoSizeChanged = viewProvider::updateVideoSize
        )

        player.addListener(playerListener)
        // The ads loader is pointed at the new player before prepare so ads can attach to this
        // playback.
        adsLoader.setPlayer(player)

        // Initialize track manager
        trackManager = trackManagerFactory.create(player)

        val mediaItem = mediaItemMapper.map(playable)

        // Repeat mode, media item and surface are all set before prepare, so the player loads with
        // the full setup.
        player.repeatMode = playable.repeatMode
        player.setMediaItem(mediaItem)
        player.setVideoSurfaceView(viewProvider.surfaceView)
        player.prepare()

        // Tracking starts only once the player is prepared.
        trackingReducer.onInit()
    }

    override fun disableSubtitleTrack() {
        requireTrackManager().disableSubtitleTrack()
        trackingReducer.onSubtitlesChanged()
    }

    /**
     * Background work and views stop first, then the player and ads loader are released, and the
     * owner is told last.
     */
    override fun dispose() {
        stopProgressTicker()
        coroutineScope.cancel()
        viewStackManager.dispose()
        stateMachine.dispose()
        exoPlayer?.release()
        adsLoader.release()
        onRelease(this)
    }

    override val playableId: String
        get() = playable.playableId

    override val state: AmaliaVideoPlayerState
        get() = mutableStateFlow.replayCache.first()

    override val tracks: AmaliaVideoTracks
        get() = requireTrackManager().getTracks()

    internal val videoSize: VideoSize
        get() = exoPlayer?.videoSize ?: VideoSize.UNKNOWN

    override val isPlaying: Boolean
        get() = exoPlayer?.playWhenReady == true

    override fun notifyInteraction(interaction: AmaliaVideoPlayerInteraction) {
        trackingReducer.onInteraction(interaction)
    }

    override fun pause() {
        val player = requirePlayer()

        // requirePlayer runs before this guard, so an unbound player throws even when the state
        // already shows paused; the guard skips duplicate tracking.
        if (state.isPaused) return
        player.pause()
        stateMachine.onAction(AmaliaVideoPlayerStateAction.Pause)
        trackingReducer.onPause()
        stopProgressTicker()
    }

    override fun play() {
        val player = requirePlayer()

        // When already playing this returns early, so onPlay, tracking and the ticker restart only
        // on a real state change.
        if (state.isPlaying) return
        player.play()
        onPlay(this)
        trackingReducer.onPlay()
        startProgressTicker(player)
    }

    override fun rebindPlayerView(viewProvider: AmaliaVideoPlayerViewProvider) {
        viewStackManager.updatePlayerView(viewProvider, requirePlayer())
        viewingMode = VideoPlayerViewingMode.DEFAULT
    }

    override fun seek(position: Long) {
        requirePlayer().seekTo(position)
        // State takes the requested position at once; seek tracking happens only when seekStop is
        // called.
        stateMachine.onAction(AmaliaVideoPlayerStateAction.Seek(position))
    }

    override fun seekStop() {
        trackingReducer.onSeek()
    }

    override fun selectAdaptiveQuality() {
        requireTrackManager().selectAdaptiveQuality()
        trackingReducer.onQualityChanged()
    }

    override fun selectTrack(track: AmaliaVideoTrack) {
        requireTrackManager().selectTrack(track)
        // Tracking is split by track type: subtitle picks count as subtitle changes, video picks
        // as quality changes.
        when (track) {
            is AmaliaVideoTrack.SubtitleTrack -> {
                trackingReducer.onSubtitlesChanged()
            }
            is AmaliaVideoTrack.VideoTrack -> {
                trackingReducer.onQualityChanged()
            }
        }
    }

    override fun setPlaybackSpeed(speed: AmaliaPlaybackSpeed) {
        // The player gets the raw speed value, and the state machine gets the typed speed.
        requirePlayer().setPlaybackSpeed(speed.value)
        stateMachine.onAction(AmaliaVideoPlayerStateAction.SetPlaybackSpeed(speed))
    }

    override fun setVolume(volume: AmaliaVolume) {
        // The same value goes to the player, the state and tracking, in that order.
        requirePlayer().volume = volume.value
        stateMachine.onAction(AmaliaVideoPlayerStateAction.SetVolume(volume))
        trackingReducer.onVolumeChanged(volume)
    }

    override fun unbindFullscreenView() {
        // After the top fullscreen view is popped the mode is DEFAULT, even if another fullscreen
        // view is still stacked.
        viewStackManager.popFullscreenView(requirePlayer())
        viewingMode = VideoPlayerViewingMode.DEFAULT
    }
}
