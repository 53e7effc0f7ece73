/*
 * Loads a podcast playlist from the repository, turns it into a view state the embed UI observes,
 * and drives one player for whichever episode is selected. setupPlaylist must run first, because
 * it stores the slug that retries and episode selection later reload. Selecting an episode clears
 * the previous player provider and builds a new one whose state listener is bound to that episode
 * id. It then reloads the playlist and starts playback through the auth gate. Player callbacks and
 * seekbar events write back into mutableViewState, and most of those writes apply only while the
 * state is Ready. Errors and loading replace the state entirely.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AudioUiInteractionTracker
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.listener.SeekbarListener
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.state.SeekbarViewState
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.podcast.data.model.PodcastPlaylist
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastPlaylistRepository
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.PodcastPlayerManagerProvider
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress

/**
 * ViewModel for the Amalia podcast playlist embed
 */
class AmaliaPodcastPlaylistEmbedViewModel(
    private val playerManagerProviderFactory: PodcastPlayerManagerProvider.Factory,
    private val repository: AmaliaPodcastPlaylistRepository,
    private val itemMapper: AmaliaPodcastPlaylistItemViewModelMapper,
    private val stringProvider: StringProvider,
    private val audioUiInteractionTracker: AudioUiInteractionTracker,
    private val audioAuthGateStarter: AudioAuthGateStarter,
    private val podcastMediaSourceFactory: MyChannelsPodcastMediaSource.Factory,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel(), SeekbarListener {

    /**
     * Stays null until setupPlaylist runs, so until then the playlist retry and the reload inside
     * selectAndPlayPodcastEpisode do nothing.
     */
    private var selectedPlaylistSlug: SelectedSlug? = null
    /**
     * Null until the first episode is selected; onReadyPlayPausePressed uses that null to choose
     * first-time play over play/pause. Each selection replaces it.
     */
    private var playerManagerProvider: PodcastPlayerManagerProvider? = null
    /**
     * Set in onSeekingStart and cleared after the seek in onSeekingStop, so player progress does
     * not overwrite the position the user is dragging.
     */
    private var isTrackingSeekbar: Boolean = false

    /**
     * Starts as Loading, so every runOnState<Ready> update is dropped until a playlist has loaded.
     */
    private val mutableViewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Loading)
    val viewState: StateFlow<ViewState> = mutableViewState.asStateFlow()
    val loadingText: String = stringProvider.invoke(StringKey.Label.LOADING_PODCAST)
    val errorText: String = stringProvider.invoke(StringKey.Error.PODCAST_EMBED)
    val descriptionText: String = stringProvider.invoke(StringKey.Label.PODCAST_EMBED_DESCRIPTION)

    /**
     * Background playback and persistent position are switched on, while autoplay is off. Playback
     * is started explicitly by playWithAuthGate once the provider exists.
     */
    private fun applyDefaultSettings(source: AudioAmaliaMediaSource) = source.apply {
        controlOptions.setBackgroundPlayback(true)
        playbackOptions.setPersistentPosition(true)
        playbackOptions.setAutoPlay(false)
    }

    /**
     * The seekbar's progress field holds the duration as its maximum and position holds the
     * current point; the buffered fraction is scaled to the duration, e.g. duration 200000 with
     * fraction 0.25 gives bufferedProgress 50000.
     */
    private fun emitProgressState(position: Long, duration: Long, bufferedFraction: Float) {
        runOnState<ViewState.Ready> {
            mutableViewState.update {
                copy(
                    timePosition = position.toHHmSS(),
                    durationText = duration.toHHmSS(),
                    seekbar = seekbar.copy(
                        progress = duration.toFloat(),
                        position = position.toFloat(),
                        bufferedProgress = duration.toFloat() * bufferedFraction
                    )
                )
            }
        }
    }

    private fun handleLoaderState(state: ContentState) {
        // True only for Buffering or Fetching; every other state clears the loader.
        setPlayerLoading(state is ContentState.Buffering || state is ContentState.Fetching)
    }

    private fun handlePlayingState(state: ContentState, mcId: String?) {
        runOnState<ViewState.Ready> {
            mutableViewState.update {
                // Buffering and Ready keep the episode marked as active and show the seekbar. Any
                // other state, such as Completed or Error, stops all items and hides and disables
                // the seekbar.
                if (state is ContentState.Buffering || state is ContentState.Ready) {
                    copy(
                        episodes = episodes.markActiveItem(
                            mcId = mcId,
                            isPlaying = state.isPlaying,
                            isLoading = state is ContentState.Buffering
                        ),
                        isPlayerPlaying = state.isPlaying,
                        seekbar = seekbar.copy(isEnabled = true, isVisible = true)
                    )
                } else {
                    copy(
                        episodes = episodes.markActiveItem(mcId = null),
                        isPlayerPlaying = false,
                        seekbar = seekbar.copy(isEnabled = false, isVisible = false)
                    )
                }
            }
        }
    }

    private fun handleProgress(progress: Progress) {
        emitProgressState(progress.position, progress.duration, progress.bufferedProgress)
    }

    /**
     * Each item whose mcId matches gets Loading, Playing or Paused, with loading taking precedence
     * over playing; every other item gets Stopped. Calling it with mcId null is used to stop all
     * items.
     */
    private fun List<AmaliaPodcastPlaylistItemViewModel>.markActiveItem(
        mcId: String?,
        isPlaying: Boolean = false,
        isLoading: Boolean = false,
    ) = map { viewModel ->
        viewModel.copy(
            data = viewModel.data.copy(
                state = when {
                    mcId == viewModel.data.mcId -> when {
                        isLoading -> AmaliaPodcastPlaylistItemViewModel.Data.State.Loading
                        isPlaying -> AmaliaPodcastPlaylistItemViewModel.Data.State.Playing
                        else -> AmaliaPodcastPlaylistItemViewModel.Data.State.Paused
                    }
                    else -> AmaliaPodcastPlaylistItemViewModel.Data.State.Stopped
                }
            )
        )
    }

    private suspend fun notifyControlClicked(control: Control) {
        // Does nothing before the first episode is selected; getOrInitialize may create the player
        // before the control is reported to the state machine.
        val provider = playerManagerProvider ?: return
        provider.getOrInitialize().stateMachine.onControlClicked(control)
    }

    private fun onFirstTimePlay() {
        runOnState<ViewState.Ready> {
            // Picks the episode with the greatest lastModified; an empty episode list plays
            // nothing.
            val episode = episodes.maxByOrNull { it.data.lastModified }
            episode?.also { selectAndPlayPodcastEpisode(it.data.mcId) }
        }
    }

    private fun onPlayPause(provider: PodcastPlayerManagerProvider) {
        runOnState<ViewState.Ready> {
            viewModelScope.launch(mainDispatcher) {
                // The choice uses isPlayerPlaying from the Ready snapshot taken when the button
                // was pressed. Each branch reports its control only after the pause or play call
                // returns.
                when (isPlayerPlaying) {
                    true -> {
                        provider.getOrInitialize().pause()
                        notifyControlClicked(Control.Pause)
                    }
                    false -> {
                        playWithAuthGate(provider.getOrInitialize())
                        notifyControlClicked(Control.Play)
                    }
                }
            }
        }
    }

    private fun onReadyPlayPausePressed() {
        when (val provider = playerManagerProvider) {
            null -> onFirstTimePlay()
            else -> onPlayPause(provider)
        }
    }

    private suspend fun playWithAuthGate(manager: PlayerManager) {
        // The flag is set only while the state is Ready, and it is cleared by the callback that
        // playAudioContent receives.
        setLoadingAuthGate(true)
        audioAuthGateStarter.playAudioContent(manager) {
            setLoadingAuthGate(false)
        }
    }

    /**
     * Runs [block] on the current view state when it is of type [T]
     */
    private inline fun <reified T : ViewState> runOnState(block: T.() -> Unit) {
        // The block gets this snapshot as its receiver, so a bare copy inside a later update
        // lambda copies from the snapshot, because update passes its current value as it.
        val value = viewState.value
        if (value is T) {
            value.block()
        }
    }

    private fun setLoadingAuthGate(isLoading: Boolean) {
        runOnState<ViewState.Ready> {
            mutableViewState.update { copy(isAuthGateLoading = isLoading) }
        }
    }

    private fun setPlayerLoading(isLoading: Boolean) {
        runOnState<ViewState.Ready> {
            mutableViewState.update { copy(isPlayerLoading = isLoading) }
        }
    }

    private fun AmaliaResult<PodcastPlaylist>.toViewState() = when (this) {
        is AmaliaResult.Failure -> ViewState.Error(
            "-11000",
            ViewState.Error.Type.Playlist
        )
        is AmaliaResult.Success -> {
            // The subtitle joins the clip count with the lowercased label, e.g. 12 and "Episodes"
            // give "12 episodes". Each mapped item gets selectAndPlayPodcastEpisode as its click
            // callback.
            ViewState.Ready(
                title = value.title,
                subtitle = "${value.numberOfClips} ${stringProvider.getString(StringKey.Label.PODCAST_EPISODES).lowercase()}",
                description = value.description,
                episodes = itemMapper.mapToViewModels(value.episodes, ::selectAndPlayPodcastEpisode),
                thumbnailUrl = value.image.buildUrl()
            )
        }
    }

    private suspend fun updatePlaylistViewState(slug: SelectedSlug) {
        // Only the fetch runs on ioDispatcher; mapping and assignment happen back on the caller's
        // dispatcher. The whole Ready state is rebuilt, so flags such as isPlayerPlaying and
        // isDescriptionShown return to their defaults.
        mutableViewState.value = withContext(ioDispatcher) {
            repository.getPlaylist(slug.show, slug.playlist)
        }.toViewState()
    }

    public override fun onCleared() {
        // viewModelScope is cancelled when the ViewModel is cleared, so the provider cleanup is
        // launched in a separate scope on mainDispatcher.
        CoroutineScope(mainDispatcher).launch {
            playerManagerProvider?.onCleared()
        }
        super.onCleared()
    }

    /**
     * Called when the user clicks on the overflow close [View]
     */
    fun onCloseClicked() {
        runOnState<ViewState.Ready> {
            // Closing the description makes the overflow accessible again, reversing
            // onDescriptionClicked.
            mutableViewState.update {
                copy(
                    isDescriptionShown = false,
                    isOverflowAccessible = true
                )
            }
        }
    }

    /**
     * Called when the user clicks on the description button
     */
    fun onDescriptionClicked() {
        runOnState<ViewState.Ready> {
            mutableViewState.update {
                copy(
                    isDescriptionShown = true,
                    isOverflowAccessible = false
                )
            }
            // The interaction is tracked only when the state is Ready, together with the state
            // change.
            audioUiInteractionTracker.onPodcastPlaylistDescriptionClicked()
        }
    }

    /**
     * Called when the user clicks on the play/pause/retry [View]
     */
    fun onPlayPauseRetryPressed() {
        // Presses while Loading are ignored.
        when (val state = viewState.value) {
            is ViewState.Error -> onErrorRetryPressed(state)
            is ViewState.Ready -> onReadyPlayPausePressed()
            else -> Unit
        }
    }

    /**
     * Retries the player or the playlist, depending on the type of the error
     */
    private fun onErrorRetryPressed(state: ViewState.Error) {
        viewModelScope.launch(mainDispatcher) {
            when (state.type) {
                ViewState.Error.Type.Player -> {
                    // Without a provider there is no player to retry. Otherwise the current
                    // episode id is read from the media source before the manager is released.
                    val provider = playerManagerProvider ?: return@launch
                    val manager = provider.getOrInitialize()
                    val mcId = (manager.src as? MyChannelsPodcastMediaSource)?.id
                    manager.release()
                    when {
                        // selectAndPlayPodcastEpisode reloads the playlist, which is how the view
                        // leaves Error for Ready. onFirstTimePlay acts only when the state is
                        // already Ready.
                        mcId != null -> selectAndPlayPodcastEpisode(mcId)
                        else -> onFirstTimePlay()
                    }
                }
                ViewState.Error.Type.Playlist -> {
                    // Retries only if setupPlaylist has stored a slug.
                    selectedPlaylistSlug?.let { loadPlaylist(it) }
                }
            }
        }
    }

    /**
     * Invoked each time user clicks on a podcast episode
     * @param[mcId] of a podcast episode
     */
    private fun selectAndPlayPodcastEpisode(mcId: String) {
        viewModelScope.launch(mainDispatcher) {
            // The old provider is cleared first, and the new one is stored at once, so controls
            // and seeks target it even while the playlist reloads.
            playerManagerProvider?.onCleared()
            val newPlayerManagerProvider = playerManagerProviderFactory.create(
                applyDefaultSettings(podcastMediaSourceFactory.create(mcId)),
                AmaliaPodcastPlayerTrackingPropertiesProvider.Type.EmbedPlaylist,
                createStateListener(mcId)
            ).apply { this@AmaliaPodcastPlaylistEmbedViewModel.playerManagerProvider = this }
            // The reload resets Ready state, including episode marks, before playback begins.
            selectedPlaylistSlug?.let { updatePlaylistViewState(it) }
            // If another selection replaced the provider during the suspending reload, this
            // coroutine stops. For example, tapping A and then B quickly means only B plays.
            if (playerManagerProvider !== newPlayerManagerProvider) return@launch
            playWithAuthGate(newPlayerManagerProvider.getOrInitialize())
        }
    }

    override fun onSeekingStart() {
        viewModelScope.launch(mainDispatcher) {
            // The flag is set on mainDispatcher, the same dispatcher onSeekingStop uses when it
            // clears the flag.
            isTrackingSeekbar = true
            notifyControlClicked(Control.SeekStart)
        }
    }

    /**
     * Updates only the label and the thumb while dragging; the player seeks only in onSeekingStop.
     */
    override fun onSeeking(position: Long) {
        runOnState<ViewState.Ready> {
            mutableViewState.update {
                copy(
                    timePosition = position.toHHmSS(),
                    seekbar = seekbar.copy(
                        position = position.toFloat()
                    )
                )
            }
        }
    }

    override fun onSeekingStop(progress: Long) {
        val provider = playerManagerProvider ?: return
        viewModelScope.launch(mainDispatcher) {
            // Seeks, resumes through the auth gate, and only then re-enables progress updates and
            // reports SeekRelease.
            val manager = provider.getOrInitialize()
            manager.seek(progress)
            playWithAuthGate(manager)
            isTrackingSeekbar = false
            notifyControlClicked(Control.SeekRelease)
        }
    }

    /**
     * Captures mcId so state changes mark the episode that this provider's player is playing.
     */
    private fun createStateListener(mcId: String) = object : DefaultStateListener {
        override fun onError(amaliaException: AmaliaException) {
            // Replaces the whole state with a Player error whose subtitle is the exception's error
            // code, which makes a retry restart the player.
            mutableViewState.value = ViewState.Error(
                amaliaException.errorCode.toString(),
                ViewState.Error.Type.Player
            )
        }

        override fun onProgressChanged(progress: Progress) {
            // Progress is dropped while the user drags the seekbar.
            if (isTrackingSeekbar.not()) {
                handleProgress(
                    progress = progress
                )
            }
        }

        override fun onStateChanged(state: ContentState) {
            // Episode marks and the loader update first. Ready and Completed then push their final
            // progress, and an Error state is routed to onError, which replaces the view state.
            handlePlayingState(state, mcId = mcId)
            handleLoaderState(state = state)
            when (state) {
                is ContentState.Ready, is ContentState.Completed -> {
                    handleProgress(state.progress)
                }
                is ContentState.Error -> {
                    onError(state.error)
                }
                else -> Unit
            }
        }
    }

    /**
     * Call this function when you want to get the podcast playlist data and populate the ViewModel
     * @param showSlug name by which the podcast show is identified
     * @param playlistSlug name by which the podcast playlist is identified
     */
    fun setupPlaylist(showSlug: String, playlistSlug: String) {
        // The load is launched before the slug is stored; a later retry or episode selection
        // reuses this slug.
        val selectedSlug = SelectedSlug(showSlug, playlistSlug)
        loadPlaylist(selectedSlug)
        selectedPlaylistSlug = selectedSlug
    }

    /**
     * Pairs the show and playlist slugs that the repository needs to fetch the playlist.
     */
    data class SelectedSlug(val show: String, val playlist: String)

    private fun loadPlaylist(slug: SelectedSlug) {
        viewModelScope.launch(mainDispatcher) {
            // Shows Loading while the fetch runs, which also discards any previous Error or Ready
            // state.
            mutableViewState.value = ViewState.Loading
            updatePlaylistViewState(slug)
        }
    }

    sealed interface ViewState {

        object Loading : ViewState
        /**
         * For errors, subtitle carries the error code as text, and type decides what
         * onErrorRetryPressed retries.
         */
        data class Error(
            val subtitle: String,
            val type: Type
        ) : ViewState {
            enum class Type {
                Player,
                Playlist,
            }
        }

        /**
         * Only the title, subtitle, description and episodes come from the playlist; the player,
         * seekbar and overflow fields start at their defaults and are changed by player callbacks
         * and user actions.
         */
        data class Ready(
            val title: String,
            val subtitle: String,
            val description: String,
            val episodes: List<AmaliaPodcastPlaylistItemViewModel>,
            val thumbnailUrl: String? = null,
            val isPlayerPlaying: Boolean = false,
            val isPlayerLoading: Boolean = false,
            val isAuthGateLoading: Boolean = false,
            val timePosition: String? = null,
            val durationText: String? = null,
            val seekbar: SeekbarViewState = SeekbarViewState(),
            val isDescriptionShown: Boolean = false,
            val isOverflowAccessible: Boolean = true
        ) : ViewState
    }
}
