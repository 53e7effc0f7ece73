/*
 * Manages one playback slot: it owns a replaceable AmaliaPlayer and lazily built helpers (state
 * machine, ad manager, track manager, texture view stack, source resolver), each created with this
 * manager. Public calls such as play, pause, seek, volume and speed mostly go through the state
 * machine or the ad manager, and each state change is pushed back into the players' volume and
 * speed. Playback is allowed only when the manager is not released, has a non-empty key, the app
 * is in the foreground or the source allows background playback, and its type is permitted.
 * Coroutines started at init react to foreground and permission changes until release cancels
 * their scope.
 */
package nl.garnolin.mcdpg.amalia.core.player

import android.content.Context
import android.view.TextureView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.ads.AdPlayerManager
import nl.garnolin.mcdpg.amalia.core.core.AmaliaAppLifecycleObserver
import nl.garnolin.mcdpg.amalia.core.player.exo.AmaliaPlayer
import nl.garnolin.mcdpg.amalia.core.player.preparer.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.core.player.preparer.SourceResolverPlayerManager
import nl.garnolin.mcdpg.amalia.core.player.stack.StackIndex
import nl.garnolin.mcdpg.amalia.core.player.stack.TextureViewStackManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.core.player.tracks.TrackManager
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.UIState
import kotlin.math.max
import kotlin.math.min

/**
 * Wraps an [AmaliaPlayer] instance and handles [ContentState] changes
 * and playback events.
 *
 * @param key key to identify this [PlayerManager] instance.
 * @property preAutoPlayCheck is handed to the [SourceResolverPlayerManager].
 */
class PlayerManager(
    val key: String,
    val type: PlayerManagerType,
    private val context: Context,
    private val audioPlaybackSpeedRepository: AudioPlaybackSpeedRepository,
    private val appLifecycleObserver: AmaliaAppLifecycleObserver,
    private val amaliaPlayerFactory: AmaliaPlayer.Factory,
    private val mediaSessionRequester: MediaSessionRequester,
    private val playbackbackPermissionStateHolder: AmaliaPlaybackbackPermissionStateHolder,
    internal val preAutoPlayCheck: (suspend (PlayerManager) -> Boolean)?,
    sourceResolverFactory: SourceResolverPlayerManager.Factory,
    adPlayerManagerFactory: AdPlayerManager.Factory,
    stateMachineFactory: StateMachine.Factory,
    trackManagerFactory: TrackManager.Factory,
    textureViewStackManagerFactory: TextureViewStackManager.Factory,
    mainDispatcher: CoroutineDispatcher,
) {
    /**
     * Runs the foreground and permission collectors; release cancels it, so a released instance no
     * longer reacts to those events.
     */
    private val coroutineScope = CoroutineScope(mainDispatcher)

    /**
     * Every assignment is forwarded to the state machine, which creates it on first use; release
     * assigns null, so the state machine is also told the source is gone.
     */
    var src: AmaliaMediaSource? = null
        set(src) {
            field = src
            stateMachine.updateSource(
                playerKey = key,
                source = src,
            )
        }

    var player: AmaliaPlayer? = null
        private set
    /**
     * Stays -1 until playContent first passes its checks; after that it holds wall-clock
     * milliseconds.
     */
    var timeLastUsed: Long = -1
    /**
     * Set by release and cleared again when a new player is created or playContent resumes the
     * existing one.
     */
    var released: Boolean = false
        private set

    /**
     * Called as the last step of release.
     */
    var onReleaseInvoked: () -> Unit = {}
    /**
     * Called at the end of play, but only when playback was allowed.
     */
    var onPlayInvoked: () -> Unit = {}

    /**
     * Built on the first setSource call, which receives the optional pre-play check.
     */
    private val sourcePreparationHandler: SourceResolverPlayerManager by lazy {
        sourceResolverFactory.create(
            playerManager = this,
            playCondition = preAutoPlayCheck,
        )
    }

    val adPlayerManager: AdPlayerManager by lazy { adPlayerManagerFactory.create(this) }

    /**
     * The listener is attached at creation, so every state change from then on reaches
     * onStateMachineStateChanged; the init block makes the first access.
     */
    val stateMachine: StateMachine by lazy {
        stateMachineFactory.create(this)
            .also { stateMachine ->
                stateMachine.addStateListener(object : DefaultStateListener {
                    override fun onStateChanged(newState: ContentState) {
                        onStateMachineStateChanged(newState)
                    }
                })
            }
    }

    val trackManager: TrackManager by lazy { trackManagerFactory.create(this) }

    val textureViewStackManager: TextureViewStackManager by lazy {
        textureViewStackManagerFactory.create(
            playerManager = this
        )
    }

    val contentState: ContentState
        get() = stateMachine.state

    val previousState: ContentState
        get() = stateMachine.previousState

    val adState: AdState
        get() = stateMachine.adState

    val uiState: UIState
        get() = contentState.ui

    val sourceKey: String?
        get() = contentState.mediaSource?.uniqueIdentifier

    val bufferedProgress: Float
        get() = player?.bufferedProgress ?: 0f

    /**
     * Scales the buffered fraction by the length, e.g. progress 0.5 with a length of 120000 ms
     * gives 60000 ms; with no player both are 0.
     */
    val bufferedPosition: Long
        get() = (bufferedProgress * length).toLong()

    val length: Long
        get() = player?.length ?: 0L

    val position: Long
        get() = player?.position ?: 0L

    val volume: Float
        get() = player?.volume ?: 1f

    /**
     * Content volume and speed are synced only when a player exists, while the ad manager's volume
     * is always updated.
     */
    private fun onStateMachineStateChanged(newState: ContentState) {
        player?.let { syncPlayerWithState(it, newState) }
        syncAdPlayerWithState(newState)
    }

    /**
     * The old player is released before its replacement is made, and the new one immediately gets
     * the current state's volume and speed.
     */
    private fun createAmaliaPlayer(): AmaliaPlayer {
        released = false
        player?.release()

        return amaliaPlayerFactory.create(this)
            .also {
                player = it
                syncPlayerWithState(it, contentState)
            }
    }

    /**
     * True while in the foreground, or in the background when the source's control options enable
     * background playback.
     */
    private fun getAppStateAllowsPlayback(): Boolean {
        return appLifecycleObserver.onForegroundState.value || hasBackgroundPlaybackEnabledSource()
    }

    /**
     * Checks If [PlayerManager] is in a fresh state.
     *
     * A [PlayerManager] is considered fresh if it's in an idle state, a error state, ora
     * doesn't have an underlying ExoPlayer yet, or it's been released.
     *
     * @return true if it's (basically) a new [PlayerManager], false otherwise.
     */
    private fun isFresh(): Boolean = contentState is ContentState.Idle
        || contentState is ContentState.Error
        || player == null
        || released

    /**
     * Handler that gets notified when the app enters background.
     */
    internal fun onAppEnteredBackground() {
        // The state machine and ad manager are told first; the pause or release decision comes
        // after them.
        stateMachine.onAppEnteredBackground()
        adPlayerManager.onAppEnteredBackground()
        pauseOrReleaseOnBackground()
    }

    /**
     * Handler that gets notified when the app enters foreground.
     */
    internal fun onAppEnteredForeground() {
        stateMachine.onAppEnteredForeground()
        adPlayerManager.onAppEnteredForeground()
    }

    /**
     * Nothing happens when the source allows background playback; otherwise a live video source is
     * fully released and everything else is paused.
     */
    private fun pauseOrReleaseOnBackground() {
        if (!hasBackgroundPlaybackEnabledSource()) {
            if (src is VideoAmaliaMediaSource && hasLiveSource()) {
                release()
            } else {
                pause()
            }
        }
    }

    /**
     * If a player encounters an error, retry will reset the
     * media source and set it to the player again.
     */
    private fun retry() {
        // Clears the error and drops the old player. Only MyChannels sources (reset first) and URL
        // sources are set again through the resolver; any other source is left without a player.
        stateMachine.stateReducer.clearError()
        player?.release()

        when (val newSrc = src) {
            is MyChannelsMediaSource -> {
                newSrc.reset()
                setSource(newSrc)
            }

            is UrlMediaSource -> setSource(newSrc)
            else -> Unit
        }
    }

    /**
     * Infinite and NaN values are ignored; any other value goes to the state machine unclamped,
     * and the player picks it up through the state listener.
     */
    private fun setVolume(volume: Float) {
        when {
            volume.isInfinite() || volume.isNaN() -> {
            }

            else -> stateMachine.updateVolume(volume)
        }
    }

    /**
     * Creates the player, rebinds stored texture views to it, requests a media session, hands the
     * player to the state machine and reports content preparation before the player prepares the
     * source.
     */
    private fun start() {
        val newPlayer = createAmaliaPlayer()
        textureViewStackManager.rebind()
        startSessionService()
        stateMachine.amaliaPlayer = newPlayer
        src?.let { stateMachine.onPrepareContent(it) }
        newPlayer.prepare(src)
    }

    /**
     * The early return exits the whole method from inside the inline let, so a session is
     * requested only when the options exist and allow background playback.
     */
    private fun startSessionService() {
        src?.controlOptions?.let { controlOptions ->
            if (!controlOptions.backgroundPlayback) {
                return
            }

            mediaSessionRequester.requestSession(
                context = context,
                playerManager = this,
            )
        }
    }

    /**
     * Only volume and playback speed are copied from state to player.
     */
    private fun syncPlayerWithState(player: AmaliaPlayer, state: ContentState) {
        player.setVolume(state.volume)
        player.setPlaybackSpeed(state.playbackSpeed)
    }

    private fun syncAdPlayerWithState(state: ContentState) {
        adPlayerManager.setVolume(state.volume)
    }

    private fun hasBackgroundPlaybackEnabledSource(): Boolean =
        src?.controlOptions?.backgroundPlayback == true

    // Without a source this counts as live.
    private fun hasLiveSource(): Boolean {
        val currentSrc = src ?: return true
        return currentSrc.isLive()
    }

    /**
     * An ad source counts as having no content, so the content-only calls do nothing.
     */
    private fun isContentAvailable(): Boolean = src !is AdMediaSource

    private fun isPlaybackPermittedForType(): Boolean =
        playbackbackPermissionStateHolder.isPermitted(type)

    /**
     * An empty key makes the manager permanently invalid for playback.
     */
    private fun isValidStateForPlayback(): Boolean = !released && key.isNotEmpty()

    /**
     * Each foreground value is sent to the matching handler; collection stops when the scope is
     * cancelled.
     */
    private fun observeForegroundState() {
        coroutineScope.launch {
            appLifecycleObserver.onForegroundState.collect { isForeground ->
                when (isForeground) {
                    true -> onAppEnteredForeground()
                    false -> onAppEnteredBackground()
                }
            }
        }
    }

    // Releases this manager as soon as playback is no longer permitted for its type.
    private fun observeIsPlaybackPermitted() {
        coroutineScope.launch {
            playbackbackPermissionStateHolder.getIsPermittedFlowForType(type).collect { isPermitted ->
                if (!isPermitted) {
                    release()
                }
            }
        }
    }

    /**
     * The choice between ad and content is left entirely to the ad manager.
     */
    private fun playAdOrContent() {
        adPlayerManager.maybePlay()
    }

    /**
     * The listener is added only for a live manager with a key; an empty key instead makes the
     * manager release itself.
     */
    fun addStateListener(listener: StateMachine.StateListener) {
        if (key.isNotEmpty() && !released) {
            stateMachine.addStateListener(listener)
        }

        if (key.isEmpty()) {
            release()
        }
    }

    /**
     * Pause only the current content asset.
     */
    fun pauseContent() {
        if (isContentAvailable()) {
            player?.pause()
        }
    }

    /**
     * Plays either the ad or the content depending on the current state of the
     * underlying [AmaliaPlayer] and [AdPlayer].
     */
    fun play() {
        // When playback is blocked, onPlayInvoked is skipped as well.
        if (!isPlaybackAllowed()) {
            return
        }

        when {
            // From Error, the source is reset and set again rather than played directly.
            contentState is ContentState.Error -> retry()
            adPlayerManager.adUnavailable -> playContent()
            else -> playAdOrContent()
        }
        onPlayInvoked()
    }

    /**
     * Play only content
     */
    fun playContent() {
        // Ad sources and disallowed states are ignored. A fresh manager gets a whole new player
        // through start, while an existing one is resumed in place.
        if (isContentAvailable() && isPlaybackAllowed()) {
            timeLastUsed = System.currentTimeMillis()

            if (isFresh()) {
                start()
            } else {
                released = false
                player?.play()
            }
        }
    }

    /**
     * Stops ad and content, resets and then releases the state machine, releases both players,
     * clears the source, cancels the scope and finally runs the callback. Helpers that were never
     * used are created here just to be released.
     */
    fun release() {
        adPlayerManager.stop()
        player?.stop()
        stateMachine.reset()
        released = true
        player?.release()
        adPlayerManager.release()
        stateMachine.release()
        src = null
        coroutineScope.cancel()
        onReleaseInvoked()
    }

    fun removeStateListener(listener: StateMachine.StateListener) {
        // Returns early for a released manager or an empty key, so a listener is only removed from
        // a valid manager.
        if (!isValidStateForPlayback()) return

        if (key.isNotEmpty() && !released) {
            stateMachine.removeStateListener(listener)
        }

        if (key.isEmpty()) {
            release()
        }
    }

    /**
     * Progress state is synced even when there is no player to seek.
     */
    fun seek(positionMs: Long) {
        player?.seekTo(positionMs)
        stateMachine.syncProgress()
    }

    /**
     * Speeds outside 0.1 to 5 inclusive are ignored. For audio managers a valid speed is also
     * stored, e.g. 2.0 is saved and applied, while 6.0 changes nothing.
     */
    fun setPlaybackSpeed(speed: Float) {
        when {
            speed !in PlaybackSpeed.MIN..PlaybackSpeed.MAX -> return
            type == PlayerManagerType.Audio -> audioPlaybackSpeedRepository.speed = speed
        }

        stateMachine.updateSpeed(speed)
    }

    fun setSource(source: AmaliaMediaSource, callback: SourceResolverCallback? = null) {
        sourcePreparationHandler.setSource(source, callback)
    }

    /**
     * Trims the template lines, drops blank ones and joins the rest, giving e.g.
     * "PlayerManager(key: 'a', isReleased: false, player: null, hash: 123, playbackPermitted:
     * true)".
     */
    override fun toString(): String {
        val hash = System.identityHashCode(this)
        val isPermitted = isPlaybackPermittedForType()
        val textRepresentation =
            """
            key: '$key'
            isReleased: $released
            player: $player
            hash: $hash
            playbackPermitted: $isPermitted
        """

        return textRepresentation
            .lines()
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .joinToString(", ")
            .let { "PlayerManager($it)" }
    }

    fun toggle() {
        // The choice follows the state machine's playing flag, not the player.
        if (contentState.isPlaying) {
            pause()
        } else {
            play()
        }
    }

    /**
     * Pause both ad and content.
     */
    fun pause() {
        // The ad manager handles pausing for both ads and content.
        pauseAdOrContent()
    }

    fun pauseAdOrContent() {
        adPlayerManager.pause()
    }

    /**
     * False when there is no player.
     */
    fun isLive(): Boolean = player?.isLive == true

    /**
     * All three conditions must hold at the moment of the call.
     */
    fun isPlaybackAllowed(): Boolean =
        isValidStateForPlayback() && getAppStateAllowsPlayback() && isPlaybackPermittedForType()

    fun setAdTag(ad: Ad?) {
        adPlayerManager.ad = ad
    }

    fun setMuted(muted: Boolean) {
        // Muting sets the volume to 0, and unmuting always restores full volume rather than an
        // earlier level.
        setVolume(if (muted) Volume.OFF else Volume.ON)
    }

    fun setNextPlaybackSpeed() {
        // The repository's next speed still passes the same range check.
        setPlaybackSpeed(audioPlaybackSpeedRepository.nextPlaybackSpeed)
    }

    fun skipBackwards(durationMs: Long) {
        // Clamped at zero: position 3000 minus 10000 seeks to 0.
        seek(max(0L, position - durationMs))
    }

    fun skipForwards(durationMs: Long) {
        // Stops one second before the end: length 60000, position 55000, plus 10000 seeks to
        // 59000.
        seek(min(length - 1000, position + durationMs))
    }

    fun updateTextureView(
        stackIndex: StackIndex,
        textureView: TextureView
    ) {
        // Views are kept in the stack so that start can rebind them to each new player.
        textureViewStackManager.addToStack(
            index = stackIndex,
            textureView = textureView,
        )
    }

    /**
     * Creates a player without preparing any source and clears the released flag.
     */
    fun bootstrapAmaliaPlayer() {
        createAmaliaPlayer()
    }

    /**
     * Used by setMuted to choose the muted and unmuted volume.
     */
    object Volume {
        internal const val OFF = 0.0f
        internal const val ON = 1.0f
    }

    /**
     * Inclusive bounds checked by setPlaybackSpeed.
     */
    object PlaybackSpeed {
        internal const val MIN = 0.1f
        internal const val MAX = 5f
    }

    /** [PlayerManager] Factory. */
    class Factory(
        private val monitor: Monitor,
        private val context: Context,
        private val audioPlaybackSpeedRepository: AudioPlaybackSpeedRepository,
        private val mediaSessionRequester: MediaSessionRequester,
        private val playbackbackPermissionStateHolder: AmaliaPlaybackbackPermissionStateHolder,
        private val sourceResolverFactory: SourceResolverPlayerManager.Factory,
        private val mainDispatcher: CoroutineDispatcher,
    ) {

        /**
         * Create a [PlayerManager] instance.
         *
         * @param key The key identifying the new [PlayerManager].
         * @param type The type of player.
         * @param preAutoPlayCheck An optional suspend check handed to the source resolver.
         * @return A new [PlayerManager] instance.
         */
        fun create(
            key: String,
            type: PlayerManagerType,
            preAutoPlayCheck: (suspend (PlayerManager) -> Boolean)? = null,
        ): PlayerManager = PlayerManager(
            key = key,
            type = type,
            context = context,
            audioPlaybackSpeedRepository = audioPlaybackSpeedRepository,
            appLifecycleObserver = AmaliaAppLifecycleObserver.getInstance(),
            amaliaPlayerFactory = AmaliaPlayer.Factory(),
            mediaSessionRequester = mediaSessionRequester,
            playbackbackPermissionStateHolder = playbackbackPermissionStateHolder,
            preAutoPlayCheck = preAutoPlayCheck,
            sourceResolverFactory = sourceResolverFactory,
            adPlayerManagerFactory = AdPlayerManager.Factory(monitor),
            stateMachineFactory = StateMachine.Factory(),
            trackManagerFactory = TrackManager.Factory(),
            textureViewStackManagerFactory = TextureViewStackManager.Factory(monitor),
            mainDispatcher = mainDispatcher,
        )
    }

    /**
     * Runs after every property initializer. The state machine is created here, and the permission
     * collector can release the manager as soon as its type is not permitted.
     */
    init {
        observeForegroundState()
        stateMachine.onInitPlayerManager()
        observeIsPlaybackPermitted()
    }
}
