/*
 * Drives the audio player screen by turning callbacks from whichever PlayerManager the media
 * session repository reports as active into a single immutable ViewState held in a StateFlow. The
 * init block attaches one shared state listener to the current manager and moves it whenever the
 * active manager changes. Each listener callback runs a handler that copies part of the state:
 * metadata, play/seek flags, loader, speed and progress. User actions are sent to the manager on
 * the main dispatcher and then reported to its state machine as a Control. While the user drags
 * the seekbar, player progress is ignored, and when nothing is playing the saved progress from the
 * player history is shown instead.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackFeature
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AudioUiInteractionTracker
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.listener.SeekbarListener
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.state.SeekbarViewState
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaPlayerManagerSessionRepository
import nl.garnolin.mcdpg.amalia.mediasource.ext.getMyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.mediasource.ext.getPodcastDescription
import nl.garnolin.mcdpg.amalia.mediasource.ext.getResolvedContentId
import nl.garnolin.mcdpg.amalia.mediasource.ext.getSubtitle
import nl.garnolin.mcdpg.amalia.mediasource.ext.getTitle
import nl.garnolin.mcdpg.amalia.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.state.ext.toHumanReadable

/**
 * Also acts as the SeekbarListener for the seekbar view, so drag events come straight into this
 * class.
 */
class AmaliaAudioPlayerViewModel internal constructor(
    stringProvider: StringProvider,
    private val shareInfoStateMapper: ShareInfoStateMapper,
    private val mainDispatcher: CoroutineDispatcher,
    private val interactionTracker: AudioUiInteractionTracker,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val mediaSessionRepository: AmaliaPlayerManagerSessionRepository,
    private val sdkSettings: AmaliaSdkSettings
) : ViewModel(),
    SeekbarListener {

    /**
     * Every text field holds a string that is already formatted for display, so the UI only binds
     * them. The three label fields have no defaults and are filled from the string provider when
     * the state is first created.
     */
    data class ViewState(
        val title: String? = null,
        val subtitle: String? = null,
        val publicationDateText: String? = null,
        val thumbnailUrl: String? = null,
        val timePosition: String? = null,
        val durationText: String? = null,
        val durationLeftText: String? = null,
        val speedText: String? = null,
        val seekbar: SeekbarViewState = SeekbarViewState(),
        val description: String? = null,
        val descriptionHeader: String,
        val toDescriptionText: String,
        val toPlayerText: String,
        val isPlaying: Boolean = false,
        val isLive: Boolean = false,
        val isLoading: Boolean = false,
        val isDismissed: Boolean = false,
        val isFinished: Boolean = false,
        val state: State = State.Player,
        val shareInfo: ShareInfo? = null,
        val errorMessage: HumanReadableErrorMessage? = null,
        val liveIndicatorText: String = ""
    ) {
        /**
         * Selects which page is visible, and onBackPressed branches on it.
         */
        enum class State {
            Player,
            Description
        }
    }

    class Factory {
        fun create(): AmaliaAudioPlayerViewModel {
            // Fails fast with an error if the audio playback module was not registered in the SDK
            // before this factory is used.
            val module = AmaliaSdkRegistry.getInstance().moduleRegistry.get(AmaliaAudioPlaybackModule::class)
                ?: error("No module registered for ${AmaliaAudioPlaybackModule::class}")
            // Maps each provided feature to AmaliaAudioPlaybackFeature by its name through enum
            // valueOf, which throws if a name has no matching constant.
            val features = AmaliaModuleFeatureRegistry(module.featureProvider().mapTo(mutableSetOf()) { AmaliaAudioPlaybackFeature.valueOf(it.name) })

            // Every dependency comes from the SDK's Koin context, and the main dispatcher is
            // looked up by its qualifier, not by type alone.
            return AmaliaAudioPlayerViewModel(
                stringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<StringProvider>(),
                shareInfoStateMapper = ShareInfoStateMapper(
                    featureRegistry = features,
                    monitor = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<Monitor>()
                ),
                interactionTracker = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AudioUiInteractionTracker>(),
                playerHistoryRepository = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<PlayerHistoryRepository>(),
                mediaSessionRepository = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaPlayerManagerSessionRepository>(),
                sdkSettings = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaSdkSettings>(),
                mainDispatcher = AmaliaKoinContext.instance
                    .requireKoin("Inject koin instances")
                    .get<CoroutineDispatcher>(AmaliaKoinQualifiers.mainDispatcher)
            )
        }
    }

    companion object {
        /**
         * Both jumps are 10,000 ms (10 s), passed directly to skipForwards and skipBackwards.
         */
        private const val FORWARD_MS = 10_000L
        private const val REWIND_MS = 10_000L
    }

    /**
     * Stays null until the repository's flow first emits, so every action before then is a no-op
     * through the safe calls.
     */
    private var activePlayerManager: PlayerManager? = null

    /**
     * Set by onSeekingStart and cleared by onSeekingStop, both inside onMain, so it changes only
     * once the launched block runs.
     */
    private var isTrackingSeekbar: Boolean = false

    /**
     * descriptionHeader and toDescriptionText are both resolved from the same string key.
     */
    private val mutableViewState = MutableStateFlow(
        ViewState(
            descriptionHeader = stringProvider.getString(StringKey.Label.ABOUT_PODCAST_EPISODE),
            toDescriptionText = stringProvider.getString(StringKey.Label.ABOUT_PODCAST_EPISODE),
            toPlayerText = stringProvider.getString(StringKey.Label.TO_PODCAST_PLAYER),
            liveIndicatorText = stringProvider.getString(StringKey.Label.CONTROLS_LIVE_INDICATOR)
        )
    )
    val viewState = mutableViewState.asStateFlow()

    /**
     * A single listener instance is kept so that the same object can be removed from a previous
     * manager before it is added to a new one.
     */
    private val stateListener = object : DefaultStateListener {
        override fun onControlClicked(control: Control) {
            if (control == Control.NotificationDismiss) {
                dismiss()
            }
        }

        override fun onProgressChanged(progress: Progress) {
            // Player progress is dropped while the user drags, so the thumb is not pulled back to
            // the playing position mid-gesture.
            if (!isTrackingSeekbar) {
                handleProgress(progress, false)
            }
        }

        override fun onStateChanged(state: ContentState) {
            when (state) {
                is ContentState.Idle, is ContentState.Fetching -> updatePersistedProgress()
                else -> Unit
            }

            // Metadata, play state, loader and speed are refreshed on every state change; progress
            // is taken only from Ready and Completed.
            handleMetaData(state)
            handlePlayingState(state)
            handleLoaderState(state)
            handlePlaybackSpeedState(state)

            if (state is ContentState.Ready) {
                handleProgress(state.progress, false)
            }

            // Completion marks the progress as finished and then sets isDismissed, so the screen
            // closes when the content ends.
            if (state is ContentState.Completed) {
                handleProgress(state.progress, true)
                dismiss()
            }
        }

        override fun onError(amaliaException: AmaliaException) {
            showError(amaliaException.toHumanReadable())
        }
    }

    init {
        // Each emission first detaches the listener from the old manager and then attaches it to
        // the new one, so a replaced manager stops updating this state. A null emission leaves the
        // listener detached.
        viewModelScope.launch(mainDispatcher) {
            mediaSessionRepository.activePlayerManager.collect { activeManager ->
                activePlayerManager?.removeStateListener(stateListener)
                activePlayerManager = activeManager
                activePlayerManager?.addStateListener(stateListener)
            }
        }
    }

    // ----------------------------------------------------------------------------------------------------------------
    // region - State changes
    private fun dismiss() {
        mutableViewState.update { it.copy(isDismissed = true) }
    }

    private fun emitProgressState(
        timePosition: Long,
        duration: Long,
        bufferedProgress: Float,
        isFinished: Boolean,
        isLive: Boolean
    ) {
        mutableViewState.update {
            // Remaining time is clamped to zero. For example, duration 60,000 and position 61,000
            // give 0 instead of -1,000.
            val durationLeftMS = (duration - timePosition).coerceAtLeast(0)

            it.copy(
                timePosition = timePosition.toHHmSS(),
                durationText = duration.toHHmSS(),
                durationLeftText = (if (durationLeftMS < 1000) "" else "-") + durationLeftMS.toHHmSS(),
                seekbar = it.seekbar.copy(
                    maxPosMS = duration.toFloat(),
                    currentPosMS = timePosition.toFloat(),
                    bufferedPosMS = bufferedProgress * duration.toFloat()
                ),
                isLive = isLive,
                isFinished = isFinished
            )
        }
    }

    private fun handleLoaderState(state: ContentState) {
        // The spinner is shown while buffering or fetching and hidden in every other state.
        when (state) {
            is ContentState.Buffering,
            is ContentState.Fetching -> showLoadingProgress()

            is ContentState.Completed,
            is ContentState.Error,
            is ContentState.Ready,
            is ContentState.Idle -> hideLoadingProgress()
        }
    }

    private fun handleMetaData(state: ContentState) {
        val mediaSource = state.mediaSource
        // Sources that are not audio leave the current metadata untouched.
        if (mediaSource !is AudioAmaliaMediaSource) return

        mutableViewState.update {
            // The publication date is set only when the source has a podcast episode with a
            // timestamp, and it is formatted with the SDK's format locale. Otherwise it becomes
            // null.
            val podcastEpisode = mediaSource.getMyChannelsPodcastEpisode()
            it.copy(
                title = mediaSource.getTitle(),
                subtitle = mediaSource.getSubtitle(),
                publicationDateText = podcastEpisode?.publicationTimeStampMs?.toDisplayDateString(
                    sdkSettings.formatLocale
                ),
                thumbnailUrl = mediaSource.imageUrl,
                description = mediaSource.getPodcastDescription(),
                shareInfo = shareInfoStateMapper.getCurrentShareInfo(mediaSource)
            )
        }
    }

    private fun handlePlaybackSpeedState(state: ContentState) {
        // The speed text is replaced on every state change, even when the speed itself has not
        // changed.
        mutableViewState.update {
            it.copy(
                speedText = state.playbackSpeed.toReadableSpeed()
            )
        }
    }

    private fun handlePlayingState(state: ContentState) {
        when (state) {
            is ContentState.Buffering,
            is ContentState.Ready -> {
                // Only Buffering and Ready enable the seekbar and pass through the player's
                // isPlaying flag.
                val isPlaying = state.isPlaying
                mutableViewState.update { viewState ->
                    viewState.copy(
                        seekbar = viewState.seekbar.copy(isEnabled = true, isSeekingEnabled = true),
                        isPlaying = isPlaying
                    )
                }
            }
            is ContentState.Completed,
            is ContentState.Error,
            is ContentState.Fetching,
            is ContentState.Idle -> {
                // Here the seekbar is disabled and isPlaying is forced to false. isLive is read
                // from the active source because these states give no Progress to take it from.
                mutableViewState.update { viewState ->
                    viewState.copy(
                        seekbar = viewState.seekbar.copy(isEnabled = false, isSeekingEnabled = false),
                        isPlaying = false,
                        isLive = activeSource.isLive
                    )
                }
            }
        }
    }

    private fun handleProgress(progress: Progress, isFinished: Boolean) {
        emitProgressState(progress.position, progress.duration, progress.bufferedProgress, isFinished, progress.isLive)
    }

    private fun hideLoadingProgress() {
        mutableViewState.update { it.copy(isLoading = false) }
    }

    private fun showError(message: HumanReadableErrorMessage?) {
        mutableViewState.update { it.copy(errorMessage = message) }
    }

    private fun showLoadingProgress() {
        mutableViewState.update { it.copy(isLoading = true) }
    }

    /**
     * The source is captured before launching, so the lookups use the identifier that was active
     * when the state arrived. Buffered progress is 0 because nothing has been loaded for playback.
     */
    private fun updatePersistedProgress() {
        val activeSource = activeSource ?: return
        val mediaId = activeSource.uniqueIdentifier
        viewModelScope.launch(mainDispatcher) {
            val savedProgress = playerHistoryRepository.getSavedProgressPosition(mediaId)
            val isCompleted = playerHistoryRepository.hasBeenCompleted(mediaId)
            val duration = playerHistoryRepository.getDuration(mediaId)

            emitProgressState(
                timePosition = savedProgress,
                duration = duration,
                bufferedProgress = 0f,
                isFinished = isCompleted,
                isLive = activeSource.isLive
            )
        }
    }

    /**
     * Only the position text and thumb move during a drag; duration and remaining-time text keep
     * their last values until progress resumes.
     */
    private fun updateProgressViewState(timePosition: Long) {
        mutableViewState.update {
            it.copy(
                timePosition = timePosition.toHHmSS(),
                seekbar = it.seekbar.copy(currentPosMS = timePosition.toFloat())
            )
        }
    }

    // endregion

    // ----------------------------------------------------------------------------------------------------------------
    // region - User actions
    fun onBackPressed() {
        // Back from the description page returns to the player instead of closing, and back from
        // the player page dismisses the screen.
        when (viewState.value.state) {
            ViewState.State.Player -> dismiss()
            ViewState.State.Description -> onToPlayerButtonPressed()
        }
    }

    public override fun onCleared() {
        // Detaches the listener so the manager stops calling into this ViewModel once it is
        // cleared.
        activePlayerManager?.removeStateListener(stateListener)
        activePlayerManager = null
    }

    fun onShareButtonPressed() {
        val activeSource = activeSource ?: return
        interactionTracker.onPodcastOverlayShareClicked(activeSource.getResolvedContentId())
    }

    fun onToDescriptionButtonPressed() {
        // The tracking event is sent first, and then the page switches to the description.
        interactionTracker.onToDescriptionClicked(activeSource.getResolvedContentId())

        mutableViewState.update {
            it.copy(state = ViewState.State.Description)
        }
    }

    fun onToPlayerButtonPressed() {
        val activeSource = activeSource ?: return
        interactionTracker.onToPlayerClicked(activeSource.getResolvedContentId())

        mutableViewState.update {
            it.copy(state = ViewState.State.Player)
        }
    }

    /**
     * Computed on every read from the manager's current content state, so it reflects the latest
     * source, not a cached one.
     */
    private val activeSource: AmaliaMediaSource?
        get() = activePlayerManager?.contentState?.mediaSource

    private fun notifyControlClicked(control: Control) {
        activePlayerManager?.stateMachine?.onControlClicked(control)
    }

    /**
     * The block runs later in viewModelScope on the main dispatcher, and it is cancelled with that
     * scope when the ViewModel is cleared.
     */
    private fun onMain(block: () -> Unit) {
        viewModelScope.launch(mainDispatcher) {
            block()
        }
    }

    private fun Float.toReadableSpeed(): String {
        // Locale.US forces a dot as the decimal separator, and the x is a literal suffix. For
        // example, 1.5f gives "1.5x", 1.0f gives "1x" and 1.25f gives "1.25x".
        return DecimalFormat("0.##x", DecimalFormatSymbols(Locale.US)).format(this)
    }

    fun onForwardPressed() {
        onMain {
            activePlayerManager?.skipForwards(FORWARD_MS)
            notifyControlClicked(Control.Forward)
        }
    }

    fun onPlayPausePressed() {
        onMain {
            // Whether to pause or play is decided from the last emitted view state, not by asking
            // the player.
            val isPlaying = viewState.value.isPlaying
            if (isPlaying) {
                activePlayerManager?.pause()
                notifyControlClicked(Control.Pause)
            } else {
                activePlayerManager?.play()
                notifyControlClicked(Control.Play)
            }
        }
    }

    fun onRewindPressed() {
        onMain {
            activePlayerManager?.skipBackwards(REWIND_MS)
            notifyControlClicked(Control.Rewind)
        }
    }

    override fun onSeeking(progress: Long) {
        // Only updates the display; the player is not sought until the drag ends.
        updateProgressViewState(progress)
    }

    override fun onSeekingStart() {
        onMain {
            isTrackingSeekbar = true
            notifyControlClicked(Control.SeekStart)
        }
    }

    override fun onSeekingStop(progress: Long) {
        onMain {
            // Releasing the seekbar seeks and then starts playback, even if the player was paused
            // before the drag. Clearing the flag afterwards lets player progress drive the seekbar
            // again.
            activePlayerManager?.seek(progress)
            activePlayerManager?.play()
            isTrackingSeekbar = false
            notifyControlClicked(Control.SeekRelease)
        }
    }

    fun onSpeedPressed() {
        onMain {
            // The new speed text appears only when the resulting state change reaches
            // onStateChanged.
            activePlayerManager?.setNextPlaybackSpeed()
            notifyControlClicked(Control.PlaybackSpeed)
        }
    }

    // endregion
}
