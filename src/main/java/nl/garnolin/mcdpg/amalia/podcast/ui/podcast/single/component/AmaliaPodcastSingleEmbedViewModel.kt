/*
 * View model for a single podcast episode embed: it loads the episode for `mediaId`, turns it into
 * a playable, and exposes everything the embed shows as one `StateFlow` of view state. Loading
 * fills in title, date, image, bookmark status and any saved progress, gets a player from the
 * coordinator and collects that player's state into playback, buffering, progress and seekbar
 * fields. UI calls for play/pause, seeking and bookmarking go through coroutines in one scope, and
 * each user control is reported to control tracking. `episode`, `player`, the collector job and
 * the seek flag are shared state that these coroutines read and replace, and `dispose` cancels the
 * scope before releasing the player.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AmaliaAudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.listener.SeekbarListener as AmaliaSeekbarListener
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.sdk.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.player.common.exception.toHumanReadable
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.podcastbookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcastbookmark.provider.AmaliaPodcastBookmarkUiProvider
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastPlayableMapper
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.podcast.ui.MCDPGPodcastUiFeature
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Acts as the embed's seekbar listener as well, so drag events from the seekbar update the same
 * view state that player progress writes to.
 */
@Suppress("TooManyFunctions", "LongParameterList")
internal class AmaliaPodcastSingleEmbedViewModel(
    private val mediaId: String,
    private val sessionId: String,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository,
    private val podcastPlayableMapper: AmaliaPodcastPlayableMapper,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
    private val audioAuthGateStarter: AmaliaAudioAuthGateStarter,
    private val stringProvider: StringProvider,
    private val sdkSettings: AmaliaSdkSettings,
    themeModule: AmaliaThemeModule,
    private val featureProvider: () -> Set<MCDPGPodcastUiFeature>,
    private val podcastBookmarkUiProvider: AmaliaPodcastBookmarkUiProvider,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val playerCoordinator: AudioPlayerCoordinator,
    private val playerHistoryKeyProvider: PlayerHistoryKeyProvider,
    private val playerControlTracking: AmaliaAudioPlayerModernControlTracking,
    private val resolverTrackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory,
) : AmaliaSeekbarListener {
    /**
     * Coroutines launched here run on `mainDispatcher` unless a launch names `ioDispatcher`;
     * cancelling this scope in `dispose` stops all of them, including the player state collector.
     */
    private val scope = CoroutineScope(mainDispatcher)
    /**
     * Set only when a fetch succeeds; until then the bookmark add and remove coroutines return
     * without doing anything.
     */
    private var episode: MyChannelsPodcastEpisode? = null
    /**
     * Obtained from the coordinator in `fetchPodcast`; `disposePlayer` is the only place that
     * disposes and clears it.
     */
    private var player: AmaliaAudioPlayer? = null

    /**
     * Starts with only the live label text and premium icon filled in; metadata, progress and
     * bookmark fields are written later by the update helpers.
     */
    private val mutableViewState =
        MutableStateFlow(
            value =
                AmaliaPodcastSingleEmbedViewState(
                    liveIndicatorText = stringProvider.getString(StringKey.Media.Playback.Live),
                    premiumIcon = themeModule.theme.icons.premium,
                ),
        )
    /**
     * Collects the current player's state; it is cancelled before the player is replaced or
     * disposed, so a stale player cannot keep writing view state.
     */
    private var observePlayerStateJob: Job? = null

    /**
     * True from `onSeekingStart` until `onSeekingStop`; while set, `handleProgress` drops player
     * progress so the position the user is dragging is not overwritten.
     */
    private var isTrackingSeekbar: Boolean = false

    val viewState: StateFlow<AmaliaPodcastSingleEmbedViewState> = mutableViewState.asStateFlow()

    /**
     * Loading starts on construction, so the embed shows metadata and saved progress before any
     * play press.
     */
    init {
        scope.launch { fetchPodcast() }
    }

    /**
     * Adds the loaded episode with the Embed origin and shows it as bookmarked only if the
     * provider reports success; on failure the shown state stays as it was.
     */
    private fun addPodcastBookmark() {
        scope.launch(mainDispatcher) {
            val podcast = episode ?: return@launch
            val isAdded =
                podcastBookmarkProvider.addEpisode(
                    data = podcast.podcastEpisode,
                    origin = MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin.Embed,
                )
            if (isAdded) {
                showBookmarkStatus(isBookmarked = true)
            }
        }
    }

    /**
     * The collector is cancelled before the player is disposed, so no state emitted during
     * disposal reaches the view.
     */
    private fun disposePlayer() {
        observePlayerStateJob?.cancel("Player disposed")
        observePlayerStateJob = null

        player?.dispose()
        player = null
    }

    /**
     * Writes the same position and duration both to the top-level fields and to the seekbar.
     * `bufferedProgress` arrives as a fraction and is scaled to the duration, e.g. 0.25 of 200000
     * ms gives 50000.
     */
    private fun emitProgressState(
        progressInMillis: Long,
        totalDurationMillis: Long,
        bufferedProgress: Float,
        playbackFinished: Boolean,
    ) {
        mutableViewState.update { oldState ->
            oldState.copy(
                position = progressInMillis,
                duration = totalDurationMillis,
                seekbar =
                    oldState.seekbar.copy(
                        maxDuration = totalDurationMillis.toFloat(),
                        position = progressInMillis,
                        bufferedProgress = bufferedProgress * totalDurationMillis,
                    ),
                isFinished = playbackFinished,
            )
        }
    }

    /**
     * Runs from `init` and again from `startPlaying` when there is no player; each run stores the
     * episode, rebuilds tracking, refreshes metadata, bookmark and saved progress, and swaps in a
     * new player collector. Everything up to the collector launch happens before the function
     * returns.
     */
    private suspend fun fetchPodcast() {
        when (val result = podcastEpisodeRepository.getPodcastEpisode(mediaId)) {
            is AmaliaResult.Success -> {
                val podcastEpisode = result.value
                episode = podcastEpisode
                val parameters =
                    AmaliaAudioTrackingParameters(
                        sessionId = sessionId,
                        startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
                        playerPlaybackMode = MCDPGAudioPlayerPlaybackMode.PodcastEmbedInline,
                    )
                // Click-to-play, inline-embed tracking parameters travel with the playable, and
                // the same parameters are given to the resolver tracking reducer below.
                val playable = podcastPlayableMapper.toPlayable(podcastEpisode, parameters)

                // A new reducer is created on every successful fetch, and `onInitPlayer` is called
                // on it before the player is obtained.
                resolverTrackingReducerFactory
                    .create(
                        id = playable.mediaId,
                        amaliaAudioTrackingParameters = parameters,
                        audioType = PlaybackType.Audio.Podcast,
                    ).onInitPlayer()

                setMediaMetaData(playable)
                setBookmarkState(podcastEpisode)
                // Starts its own coroutine and returns straight away, so saved progress may reach
                // the view after the player collector has started.
                loadPersistedProgressState(podcastEpisode)
                val player =
                    playerCoordinator.getPlayer(playable)
                // The previous player and collector are released only after the new player has
                // been obtained from the coordinator.
                disposePlayer()
                this@AmaliaPodcastSingleEmbedViewModel.player = player
                observePlayerStateJob =
                    scope.launch {
                        // Every state the player emits goes through `onStateChange` until this job
                        // or the scope is cancelled.
                        player.stateFlow.collect { playerState ->
                            onStateChange(playerState)
                        }
                    }
            }
            is AmaliaResult.Failure -> {
                log("Failed to fetch podcast for single embed: $mediaId", throwable = result.e)
                // A generic API error is used for the message, not `result.e`, which is only
                // logged; the bookmark control is hidden because nothing was loaded to bookmark.
                setError(AmaliaAudioApiException().toHumanReadable(stringProvider))
                hideBookmarkStatus()
            }
        }
    }

    /**
     * Only finite progress updates the view; live (infinite) and unknown progress leave the last
     * shown position and duration unchanged.
     */
    private fun handleProgress(
        progress: AmaliaProgress,
        isFinished: Boolean,
    ) {
        if (isTrackingSeekbar) {
            return
        }

        when (progress) {
            is AmaliaProgress.Finite -> {
                emitProgressState(
                    progressInMillis = progress.position,
                    totalDurationMillis = progress.duration,
                    bufferedProgress = progress.bufferedFraction,
                    playbackFinished = isFinished,
                )
            }

            AmaliaProgress.Infinite -> {
                // Nothing to do
            }

            AmaliaProgress.Unknown -> {
                // Nothing to do
            }
        }
    }

    private fun hideBookmarkStatus() {
        mutableViewState.update { oldState ->
            oldState.copy(bookmarkState = null)
        }
    }

    private fun hideLoadingAuthGate() {
        mutableViewState.update { oldState ->
            oldState.copy(isAuthGateLoading = false)
        }
    }

    /**
     * Shows saved progress before playback starts. A stored duration of 0 means none was saved, so
     * the episode's own `durationMs` is used instead, e.g. stored 0 and episode 1800000 gives a
     * duration of 1800000.
     */
    private fun loadPersistedProgressState(episode: MyChannelsPodcastEpisode) {
        val keyPodcast = playerHistoryKeyProvider.getKeyPodcast(episode.podcastEpisode.id)
        scope.launch(mainDispatcher) {
            val position = playerHistoryRepository.getSavedProgressPosition(keyPodcast)
            val completed = playerHistoryRepository.hasBeenCompleted(keyPodcast)
            val duration = playerHistoryRepository.getDuration(keyPodcast)
            val finalDuration = if (duration == 0L) episode.podcastEpisode.durationMs else duration

            emitProgressState(
                progressInMillis = position,
                totalDurationMillis = finalDuration,
                bufferedProgress = 0.0f,
                playbackFinished = completed,
            )
        }
    }

    /**
     * Does nothing when no player exists, so tracking is only reported for a loaded playable.
     */
    private suspend fun notifyControlClicked(control: Control) {
        val playable = player?.playable ?: return
        return playerControlTracking.notifyControlClicked(playable, control)
    }

    /**
     * Maps one player state onto the view: progress (if the state carries any), the error text,
     * the buffering flag (set for both buffering and seeking), the playing flag and whether the
     * seekbar can be used.
     */
    private fun onStateChange(playerState: AmaliaAudioPlayerState) {
        val state = playerState.playbackState

        playerState.getProgressOrNull()?.let { progress ->
            handleProgress(
                progress = progress,
                isFinished = state is AmaliaAudioPlayerPlaybackState.Content.Completed,
            )
        }

        val isPlaybackError = state is AmaliaAudioPlayerPlaybackState.Content.Error

        // `setError` keeps any title and subtitle already shown and fills only blank ones, so a
        // playback error after a successful load leaves the episode metadata visible.
        if (isPlaybackError) {
            setError(state.exception.toHumanReadable(stringProvider))
        }
        val isBufferingOrSeeking =
            state is AmaliaAudioPlayerPlaybackState.Content.Buffering ||
                state is
                AmaliaAudioPlayerPlaybackState.Content.Seeking
        // The seekbar is disabled while the player is inactive or in error and enabled in every
        // other state; `isSeekable` and `isEnabled` always hold the same value.
        mutableViewState.update { old ->
            val isSeekEnabled =
                when {
                    state is AmaliaAudioPlayerPlaybackState.Inactive -> false
                    isPlaybackError -> false
                    else -> true
                }

            old.copy(
                isBuffering = isBufferingOrSeeking,
                isPlaying = state is AmaliaAudioPlayerPlaybackState.Content.Playing,
                seekbar =
                    old.seekbar.copy(
                        isSeekable = isSeekEnabled,
                        isEnabled = isSeekEnabled,
                    ),
            )
        }
    }

    /**
     * Mirror of `addPodcastBookmark`: removes by episode id and shows the unbookmarked state only
     * if removal is reported as done.
     */
    private fun removePodcastBookmark() {
        scope.launch(mainDispatcher) {
            val podcast = episode ?: return@launch
            val isRemoved =
                podcastBookmarkProvider.remove(
                    id = podcast.podcastEpisode.id,
                    origin = MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin.Embed,
                )
            if (isRemoved) {
                showBookmarkStatus(isBookmarked = false)
            }
        }
    }

    /**
     * The feature set is read on the calling thread; the saved-status lookup runs on
     * `ioDispatcher`, and a null answer from `isSaved` is shown as not bookmarked. With the
     * feature off, the bookmark control is hidden.
     */
    private fun setBookmarkState(episode: MyChannelsPodcastEpisode) {
        val bookmarkEnabled =
            featureProvider().contains(MCDPGPodcastUiFeature.Bookmark)
        scope.launch(ioDispatcher) {
            if (!bookmarkEnabled) {
                hideBookmarkStatus()
                return@launch
            }
            val isBookmarked =
                podcastBookmarkProvider.isSaved(episode.podcastEpisode.id) ?: false
            showBookmarkStatus(isBookmarked)
        }
    }

    /**
     * Error text goes into the title and the numeric error code into the subtitle only where those
     * are null or blank, e.g. after a failed fetch both are blank, so the message and code are
     * shown.
     */
    private fun setError(errorMessage: HumanReadableErrorMessage) {
        mutableViewState.update {
            val title =
                if (it.title.isNullOrBlank()) {
                    errorMessage.message
                } else {
                    it.title
                }
            val subtitle =
                if (it.subtitle.isNullOrBlank()) {
                    errorMessage.errorCode.toString()
                } else {
                    it.subtitle
                }

            it.copy(
                title = title,
                subtitle = subtitle,
            )
        }
    }

    /**
     * The subtitle is the publication date formatted with the SDK's locale; with no timestamp it
     * becomes null and any older subtitle is cleared.
     */
    private fun setMediaMetaData(podcast: AmaliaAudioPlayable) {
        mutableViewState.update { old ->
            val subtitle = podcast.publicationTimestamp?.toDisplayDateString(sdkSettings.formatLocale)

            old.copy(
                title = podcast.title,
                subtitle = subtitle,
                imageUrl = podcast.imageUrl,
                isLive = podcast.isLive,
                isPremium = podcast.isPremium,
            )
        }
    }

    /**
     * The icon and text come from the bookmark UI provider for the given status, so the view state
     * needs no extra lookup when rendering.
     */
    private fun showBookmarkStatus(isBookmarked: Boolean) {
        val bookmarkState =
            AmaliaPodcastSingleEmbedViewState.BookmarkState(
                isBookmarked = isBookmarked,
                image = podcastBookmarkUiProvider.getImage(isBookmarked),
                text = podcastBookmarkUiProvider.getText(isBookmarked),
            )
        mutableViewState.update { old ->
            old.copy(bookmarkState = bookmarkState)
        }
    }

    private fun showLoadingAuthGate() {
        mutableViewState.update { oldState ->
            oldState.copy(isAuthGateLoading = true)
        }
    }

    /**
     * If no player exists yet, the podcast is fetched again; because `fetchPodcast` assigns
     * `player` before it returns, the field is read again afterwards. It is still null only if
     * that fetch failed, and then nothing is played.
     */
    private suspend fun startPlaying() {
        val player = player
        if (player != null) {
            startPlayback(player)
        } else {
            fetchPodcast()
            val newPlayer = this@AmaliaPodcastSingleEmbedViewModel.player
            if (newPlayer == null) {
                log("Cannot play podcast with id: $mediaId - fetch and setup failed")
            } else {
                startPlayback(newPlayer)
            }
        }
    }

    /**
     * The auth-gate loading flag stays set until `playAudioContent` invokes its callback. Play is
     * reported to tracking only after that call returns.
     */
    private suspend fun startPlayback(player: AmaliaAudioPlayer) {
        showLoadingAuthGate()
        audioAuthGateStarter.playAudioContent(player) {
            hideLoadingAuthGate()
        }
        notifyControlClicked(control = Control.Play)
    }

    /**
     * Cancels the scope first, which stops the collector and any pending actions, then releases
     * the player; coroutines launched here after this point do not run.
     */
    fun dispose() {
        scope.cancel("ViewModel disposed")
        disposePlayer()
    }

    /**
     * Chooses pause or play from the `isPlaying` flag in the view state, not by querying the
     * player, so the decision follows the last state the collector saw.
     */
    fun onPlayPausePressed() {
        scope.launch(mainDispatcher) {
            val isPlaying = viewState.value.isPlaying

            if (isPlaying) {
                player?.pause()
                notifyControlClicked(Control.Pause)
            } else {
                startPlaying()
            }
        }
    }

    /**
     * Only moves the displayed position while dragging; the player seeks once, in `onSeekingStop`.
     */
    override fun onSeeking(progress: Long) {
        mutableViewState.update { oldState ->
            oldState.copy(
                position = progress,
                seekbar =
                    oldState.seekbar.copy(
                        position = progress,
                    ),
            )
        }
    }

    /**
     * Setting the flag freezes player-driven progress so it cannot fight the drag.
     */
    override fun onSeekingStart() {
        scope.launch(mainDispatcher) {
            isTrackingSeekbar = true
            notifyControlClicked(Control.SeekStart)
        }
    }

    override fun onSeekingStop(progress: Long) {
        scope.launch(mainDispatcher) {
            // The seek is issued before the flag is cleared, so progress updates resume only after
            // the player has been asked to go to the released position.
            player?.seek(progress)
            isTrackingSeekbar = false
            notifyControlClicked(Control.SeekRelease)
        }
    }

    /**
     * Does nothing while no bookmark state is shown, which covers the feature being off, a failed
     * fetch and a lookup that has not finished yet.
     */
    internal fun togglePodcastBookmark() {
        val bookmarkState = viewState.value.bookmarkState ?: return
        if (bookmarkState.isBookmarked) {
            removePodcastBookmark()
        } else {
            addPodcastBookmark()
        }
    }
}
