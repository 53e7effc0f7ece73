/*
 * Derives the full player's screen state from four inputs: the current audio player, a queue
 * toggle, a pending seek fraction and the queue items. It combines them into one eagerly shared
 * state flow. Clicks act directly on the current player or on the queue player, reading the player
 * flow's value at that moment. One-off dismiss and error events go out through channels.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.assets.AmaliaContentDescriptionFormatter
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState.Main.Change
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioTypeTag
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueHolder
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.audio.queue.player.AmaliaAudioQueuePlayer
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters.StartingMethod
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.sdk.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.state.ext.toHumanReadable

/**
 * The full player of whatever owns the shared audio player: its state as the main or the queue
 * section, its controls (10 s back, 30 s forward, the queue's previous and next item), the speed
 * and the seekbar. It asks to be dismissed when nothing plays any more, and reports a player error.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class CurrentAudioViewModel(
    currentAudioPlayerProvider: AmaliaCurrentAudioPlayerProvider,
    private val queueHolder: AmaliaAudioQueueHolder,
    private val queuePlayer: AmaliaAudioQueuePlayer,
    private val speedRepository: AudioPlaybackSpeedRepository,
    private val contentDescriptionFormatter: AmaliaContentDescriptionFormatter,
) : ViewModel() {
    /**
     * This is null when no player owns audio; that null produces both the null state and the
     * dismiss event.
     */
    private val playerFlow: StateFlow<AmaliaAudioPlayer?> = currentAudioPlayerProvider.createCurrentPlayerFlow(viewModelScope)
    private val showQueue = MutableStateFlow(false)
    /**
     * Non-null only while the seekbar is being dragged; it overrides the progress fraction in the
     * main state until onSeekFinished applies and clears it.
     */
    private val seekFraction = MutableStateFlow<Float?>(null)
    /**
     * Not a flow: skip clicks set it and mainState reads it the next time it runs, so setting it
     * does not emit a new state by itself; nothing here sets it back to Other.
     */
    private var change = Change.Other
    // Channels keep an event until the activity collects it.
    private val errorEvents = Channel<HumanReadableErrorMessage>(Channel.BUFFERED)
    /**
     * Conflated, so several dismiss signals sent before collection collapse into one.
     */
    private val dismissEvents = Channel<Unit>(Channel.CONFLATED)

    val errorEventFlow: Flow<HumanReadableErrorMessage> = errorEvents.receiveAsFlow()
    val dismissEventFlow: Flow<Unit> = dismissEvents.receiveAsFlow()
    val actions: List<CurrentAudioAction> = CurrentAudioAction.entries

    /**
     * flatMapLatest drops the old player's state stream when the player changes; each emission
     * pairs the playable with its state, or is null when there is no player.
     */
    private val playerStateFlow = playerFlow.flatMapLatest { player -> player?.stateFlow?.map { player.playable to it } ?: flowOf(null) }

    /**
     * queueHolder.items is combined only so that a queue change recomputes the state, since
     * mainState and queueState read the queue's current value directly. Eagerly means state has a
     * value before the page collects it.
     */
    val state: StateFlow<CurrentAudioSectionState?> = combine(playerStateFlow, showQueue, seekFraction, queueHolder.items) { current, queue, seek, _ ->
        current?.let { (playable, playerState) -> if (queue) queueState(playable) else mainState(playable, playerState, seek) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val imageUrl: String? get() = playerFlow.value?.playable?.imageUrl

    init {
        // Sends a dismiss on each null player value, including a null first value.
        viewModelScope.launch { playerFlow.collect { if (it == null) dismissEvents.send(Unit) } }
        viewModelScope.launch {
            // Each emitted state whose playback is in the content error state sends one message,
            // converted by toHumanReadable.
            playerStateFlow.collect { (it?.second?.playbackState as? AmaliaAudioPlayerPlaybackState.Content.Error)?.let { error -> errorEvents.send(error.exception.toHumanReadable()) } }
        }
    }

    fun onControlClick(control: CurrentAudioControl) {
        val player = playerFlow.value ?: return
        // Without finite progress, for example on a live stream, the position counts as 0.
        val position = (player.stateFlow.value.progress as? AmaliaProgress.Finite)?.position ?: 0L
        when (control) {
            // Any state other than Playing, including loading or error, resumes playback.
            CurrentAudioControl.TogglePlay -> if (player.stateFlow.value.playbackState is AmaliaAudioPlayerPlaybackState.Content.Playing) player.pause() else player.play(AmaliaAudioPlayerStartPosition.Resume)
            // Clamped at 0, so from 4 s a 10 s step back seeks to 0 instead of -6 s; the forward
            // seek is not clamped to the duration.
            CurrentAudioControl.SeekBackwards -> player.seek((position - SEEK_BACKWARDS_MILLIS).coerceAtLeast(0L))
            CurrentAudioControl.SeekForwards -> player.seek(position + SEEK_FORWARDS_MILLIS)
            // The also block runs before the assignment, so the queue player is called while
            // change still holds its previous value.
            CurrentAudioControl.SkipToNext -> change = Change.ForwardsInQueue.also { queuePlayer.playNextItem(StartingMethod.ClickToPlay) }
            CurrentAudioControl.SkipToPrevious -> change = Change.BackwardsInQueue.also { queuePlayer.playPreviousItem(StartingMethod.ClickToPlay) }
        }
    }

    /**
     * The next speed is saved to the repository first, which is where the queue state reads it; a
     * current player, if any, gets it at once.
     */
    fun onSpeedClick() {
        val speed = speedRepository.nextPlaybackSpeed
        speedRepository.speed = speed
        playerFlow.value?.setPlaybackSpeed(speed)
    }

    fun onSeek(fraction: Float) {
        seekFraction.value = fraction
    }

    /**
     * Converts the fraction to a position only on release: 0.25 of a 200 000 ms duration seeks to
     * 50 000 ms. Without finite progress there is no seek, but the fraction is still cleared.
     */
    fun onSeekFinished() {
        val fraction = seekFraction.value ?: return
        val player = playerFlow.value
        (player?.stateFlow?.value?.progress as? AmaliaProgress.Finite)?.let { player.seek((it.duration * fraction).toLong()) }
        seekFraction.value = null
    }

    fun onQueueClick() {
        showQueue.value = true
    }

    fun closeQueue() {
        showQueue.value = false
    }

    private fun mainState(playable: AmaliaAudioPlayable, playerState: AmaliaAudioPlayerState, seek: Float?): CurrentAudioSectionState.Main {
        val progress = playerState.progress as? AmaliaProgress.Finite
        // The share url comes from the queued article whose publication id equals the playable's
        // media id, and is null when none matches. progressFraction is null for a zero duration
        // unless a seek is pending. The live tag wins over premium.
        return CurrentAudioSectionState.Main(
            title = playable.title,
            descriptionHtml = playable.subtitle,
            shareInfo = ShareInfo(playable.title, queuedArticles().firstOrNull { it.publicationId == playable.mediaId }?.shareUrl),
            isPlaying = playerState.playbackState is AmaliaAudioPlayerPlaybackState.Content.Playing,
            controls = if (playable.isLive) listOf(CurrentAudioControl.TogglePlay) else CurrentAudioControl.entries,
            currentSpeed = speedText(playerState.playbackSpeed),
            progressTime = progress?.let { accessible(it.position) },
            totalDuration = progress?.let { accessible(it.duration) },
            progressFraction = seek ?: progress?.takeIf { it.duration > 0 }?.let { it.position.toFloat() / it.duration },
            showSeekbar = progress != null,
            typeTag = when {
                playable.isLive -> CurrentAudioTypeTag.Live
                playable.isPremium -> CurrentAudioTypeTag.Premium
                else -> CurrentAudioTypeTag.None
            },
            change = change,
        )
    }

    private fun queueState(playable: AmaliaAudioPlayable): CurrentAudioSectionState.Queue {
        val articles = queuedArticles()
        // indexOfFirst gives -1 when the playing item is not a queued article. In that case
        // drop(0) lists every queued article as next, and the current item is built from the
        // playable's own fields.
        val index = articles.indexOfFirst { it.publicationId == playable.mediaId }
        val current = articles.getOrNull(index) ?: MCDPGArticleAudioMetadata(playable.mediaId, playable.title, playable.imageUrl.orEmpty(), "", playable.isPremium)
        // The queue state takes its speed from the repository, while the main state takes it from
        // the player state.
        return CurrentAudioSectionState.Queue(speedText(speedRepository.speed), current, articles.drop(index + 1))
    }

    private fun queuedArticles() = queueHolder.items.value.filterIsInstance<AmaliaAudioQueueItem.ArticleAudio>().map { it.metadata }

    private fun accessible(millis: Long) = AmaliaAccessibleDuration(millis, millis.toHHmSS(), contentDescriptionFormatter.formatDuration(millis))

    // 1f shows as "1", 1.5f as "1.5".
    private fun speedText(speed: Float) = if (speed % 1f == 0f) speed.toInt().toString() else speed.toString()

    /**
     * Disposes whichever player owns audio when this view model is cleared.
     */
    override fun onCleared() {
        playerFlow.value?.dispose()
    }

    private companion object {
        const val SEEK_BACKWARDS_MILLIS = 10_000L
        const val SEEK_FORWARDS_MILLIS = 30_000L
    }
}
