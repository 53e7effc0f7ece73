/*
 * Implements media3's Player by forwarding each call, so the session always talks to one Player
 * while the manager and engine behind it change. Calls go either to the manager (prepare, play,
 * pause, stop, release and a few queries), which always runs, or to its exo engine, which runs
 * only while the manager has one and otherwise falls back to neutral defaults. The session's
 * listeners are kept in a list and moved to the current engine on each state change the
 * stateListener sees. Every forwarded call first reads playerManager, which may replace a released
 * manager.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import android.content.Context
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Size
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaMediaSessionSettings
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaPlayerManagerSessionRepository
import nl.garnolin.mcdpg.amalia.state.ContentState

/**
 * The media3 [Player] of the media session: calls go to the player manager that the session
 * repository holds as active, or to that manager's exo engine, through the one-call pieces of this
 * package. Until a manager is active it forwards to the session's own audio manager of the pool,
 * whose engine is built at once: an idle session then offers a controller (a car) the engine's
 * commands, and a source set on it (a car's choice, a resumed one) can play. A released manager (the
 * notification's Dismiss) can't play again (the pool drops it), so the session's own manager takes its place,
 * a new one if it still holds an earlier source: a media button then resumes what played last.
 */
@Suppress("DEPRECATION", "UNUSED_PARAMETER")
internal open class DefaultMediaSessionPlayerManagerForwarder(
    context: Context,
    private val playerManagerPool: PlayerManagerPool,
    settings: AmaliaMediaSessionSettings,
    playerManagerSessionRepository: AmaliaPlayerManagerSessionRepository,
    mainDispatcher: CoroutineDispatcher,
) : Player {

    /**
     * Getter trace: while the stored manager is not released, it is returned as is. After a
     * release, the session manager is fetched; if that one holds a source, it is released too and
     * fetched again. The result is stored, so later reads return it without repeating the check.
     * The initial value is the session manager, so the forwarder always has a manager to call.
     */
    var playerManager: PlayerManager = sessionPlayerManager()
        get() = field.takeUnless { it.released } ?: run { sessionPlayerManager().takeIf { it.src != null }?.release(); sessionPlayerManager() }.also { field = it }

    /**
     * Always asks the pool under SESSION_PLAYER_KEY with the Audio type, and bootstraps the player
     * when the manager has none, so the returned manager has an engine before any session call
     * reaches it.
     */
    private fun sessionPlayerManager(): PlayerManager =
        playerManagerPool.getNewOrExistingPlayer(SESSION_PLAYER_KEY, PlayerManagerType.Audio).apply { if (player == null) bootstrapAmaliaPlayer() }

    /**
     * Listeners the session registered. The list outlives engines, so the listeners can be moved
     * to each new one.
     */
    private val listeners = mutableListOf<Player.Listener>()
    /**
     * The engine the listeners are attached to now, or null when there is none; it is compared by
     * identity to detect a swap.
     */
    private var listenedPlayer: Player? = null

    /**
     * Public so it can be registered on managers. Listeners move before the hook runs, so a
     * subclass's hook sees the new engine already wired.
     */
    val stateListener = object : DefaultStateListener {
        override fun onStateChanged(state: ContentState) {
            moveListenersToCurrentPlayer()
            onPlayerManagerStateChanged(state)
        }
    }

    /**
     * Collection starts on the main dispatcher when the forwarder is built. The repository's
     * initial null is filtered out, and each manager set later is passed to
     * PlayerManagerCollector.
     */
    init {
        CoroutineScope(mainDispatcher).launch {
            playerManagerSessionRepository.activePlayerManager.filterNotNull().collect(PlayerManagerCollector(this@DefaultMediaSessionPlayerManagerForwarder))
        }
    }

    /**
     * Empty by default; subclasses override it to react to content state.
     */
    protected open fun onPlayerManagerStateChanged(state: ContentState) {}

    /** The exo engine is replaced with each new source; the session's listeners follow it. */
    private fun moveListenersToCurrentPlayer() {
        // Reading playerManager here may itself swap a released manager for the session one.
        val current = playerManager.player?.exoPlayerEngine
        // The same engine, or still no engine, means there is nothing to move.
        if (current === listenedPlayer) return
        // Each listener leaves the old engine and joins the new one. When the new engine is null,
        // the listeners are only detached and wait in the list.
        listeners.forEach { listener -> listenedPlayer?.removeListener(listener); current?.addListener(listener) }
        listenedPlayer = current
    }

    /**
     * Always runs the block on the possibly replaced manager; the T? return type only lets callers
     * apply ?: defaults.
     */
    fun <T> withPlayerManager(block: PlayerManager.() -> T): T? = playerManager.block()

    /**
     * Null whenever the manager has no player or no engine. The block then does not run and the
     * caller's ?: default applies, so getPlaybackState gives STATE_IDLE, for example.
     */
    fun <T> withPlayer(block: (Player) -> T): T? = playerManager.player?.exoPlayerEngine?.let(block)

    override fun getApplicationLooper(): Looper = withPlayer(ApplicationLooperQuery) ?: Looper.getMainLooper()
    /**
     * Trace: with no engine, the listener only joins the list. If the engine changed since the
     * last move, moveListenersToCurrentPlayer attaches the whole list, this listener included. If
     * the engine is unchanged, the move returns early and the last line is what attaches the new
     * listener.
     */
    override fun addListener(listener: Player.Listener) {
        listeners.add(listener)
        moveListenersToCurrentPlayer()
        if (listenedPlayer != null) withPlayer(AddListenerAction(listener))
    }
    /**
     * Removes the listener from the list, so later moves no longer carry it, and from the current
     * manager's engine.
     */
    override fun removeListener(listener: Player.Listener) {
        listeners.remove(listener)
        withPlayer(DefaultMediaSessionPlayerManagerForwarderRemoveListener(listener))
    }
    /**
     * Playlist edits reach the engine only while one exists; with none, they are dropped without
     * an error.
     */
    override fun setMediaItems(mediaItems: MutableList<MediaItem>) { withPlayer { it.setMediaItems(mediaItems) } }
    override fun setMediaItems(mediaItems: MutableList<MediaItem>, resetPosition: Boolean) { withPlayer { it.setMediaItems(mediaItems, resetPosition) } }
    override fun setMediaItems(mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long) { withPlayer { it.setMediaItems(mediaItems, startIndex, startPositionMs) } }
    override fun setMediaItem(mediaItem: MediaItem) { withPlayer { it.setMediaItem(mediaItem) } }
    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) { withPlayer { it.setMediaItem(mediaItem, startPositionMs) } }
    override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean) { withPlayer { it.setMediaItem(mediaItem, resetPosition) } }
    override fun addMediaItem(mediaItem: MediaItem) { withPlayer { it.addMediaItem(mediaItem) } }
    override fun addMediaItem(index: Int, mediaItem: MediaItem) { withPlayer { it.addMediaItem(index, mediaItem) } }
    override fun addMediaItems(mediaItems: MutableList<MediaItem>) { withPlayer { it.addMediaItems(mediaItems) } }
    override fun addMediaItems(index: Int, mediaItems: MutableList<MediaItem>) { withPlayer { it.addMediaItems(index, mediaItems) } }
    override fun moveMediaItem(currentIndex: Int, newIndex: Int) { withPlayer { it.moveMediaItem(currentIndex, newIndex) } }
    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) { withPlayer { it.moveMediaItems(fromIndex, toIndex, newIndex) } }
    override fun replaceMediaItem(index: Int, mediaItem: MediaItem) { withPlayer { it.replaceMediaItem(index, mediaItem) } }
    override fun replaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: MutableList<MediaItem>) { withPlayer { it.replaceMediaItems(fromIndex, toIndex, mediaItems) } }
    override fun removeMediaItem(index: Int) { withPlayer { it.removeMediaItem(index) } }
    override fun removeMediaItems(fromIndex: Int, toIndex: Int) { withPlayer { it.removeMediaItems(fromIndex, toIndex) } }
    override fun clearMediaItems() { withPlayer { it.clearMediaItems() } }
    /**
     * Without an engine no command is reported available, and getAvailableCommands gives EMPTY.
     */
    override fun isCommandAvailable(command: Int): Boolean = withPlayer(CommandAvailabilityReader(command)) ?: false
    /**
     * Defaults to true, so the session can still be advertised before an engine exists.
     */
    override fun canAdvertiseSession(): Boolean = withPlayer(CanAdvertiseSessionQuery) ?: true
    override fun getAvailableCommands(): Player.Commands = withPlayer(AvailableCommandsQuery) ?: Player.Commands.EMPTY
    /**
     * Manager-level calls like this one run even without an engine, since withPlayerManager always
     * has a manager.
     */
    override fun prepare() { withPlayerManager(DefaultMediaSessionPlayerManagerForwarderPrepare) }
    override fun getPlaybackState(): Int = withPlayer(PlaybackStateReader) ?: Player.STATE_IDLE
    override fun getPlaybackSuppressionReason(): Int = withPlayer(PlaybackSuppressionReasonReader) ?: Player.PLAYBACK_SUPPRESSION_REASON_NONE
    /**
     * The playing state comes from the manager, while getPlayWhenReady reads the engine.
     */
    override fun isPlaying(): Boolean = withPlayerManager(DefaultMediaSessionPlayerManagerForwarderIsPlaying) ?: false
    override fun getPlayerError(): PlaybackException? = withPlayer(PlayerErrorReader)
    override fun play() { withPlayerManager(DefaultMediaSessionPlayerManagerForwarderPlay) }
    override fun pause() { withPlayerManager(DefaultMediaSessionPlayerManagerForwarderPause) }
    /**
     * Both directions go through the manager's play and pause rather than the engine's flag.
     */
    override fun setPlayWhenReady(playWhenReady: Boolean) = if (playWhenReady) play() else pause()
    override fun getPlayWhenReady(): Boolean = withPlayer(PlayWhenReadyReader) ?: false
    /**
     * Setters like this one do nothing without an engine, and the matching getter then reports
     * REPEAT_MODE_OFF.
     */
    override fun setRepeatMode(repeatMode: Int) { withPlayer(SetRepeatModeAction(repeatMode)) }
    override fun getRepeatMode(): Int = withPlayer(RepeatModeReader) ?: Player.REPEAT_MODE_OFF
    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) { withPlayer(SetShuffleModeEnabledAction(shuffleModeEnabled)) }
    override fun getShuffleModeEnabled(): Boolean = withPlayer(ShuffleModeEnabledReader) ?: false
    override fun isLoading(): Boolean = withPlayer(DefaultMediaSessionPlayerManagerForwarderIsLoading) ?: false
    override fun seekToDefaultPosition() { withPlayer(DefaultMediaSessionPlayerManagerForwarderSeekToDefaultPosition) }
    override fun seekToDefaultPosition(mediaItemIndex: Int) { withPlayer(DefaultMediaSessionPlayerManagerForwarderSeekToDefaultPositionOfMediaItem(mediaItemIndex)) }
    override fun seekTo(positionMs: Long) { withPlayer(DefaultMediaSessionPlayerManagerForwarderSeekToPosition(positionMs)) }
    override fun seekTo(mediaItemIndex: Int, positionMs: Long) { withPlayer(DefaultMediaSessionPlayerManagerForwarderSeekToMediaItemPosition(mediaItemIndex, positionMs)) }
    /**
     * Without an engine, the media3 default seek increments are reported.
     */
    override fun getSeekBackIncrement(): Long = withPlayer(SeekBackIncrementReader) ?: C.DEFAULT_SEEK_BACK_INCREMENT_MS
    override fun seekBack() { withPlayer(DefaultMediaSessionPlayerManagerForwarderSeekBack) }
    override fun getSeekForwardIncrement(): Long = withPlayer(SeekForwardIncrementReader) ?: C.DEFAULT_SEEK_FORWARD_INCREMENT_MS
    override fun seekForward() { withPlayer(DefaultMediaSessionPlayerManagerForwarderSeekForward) }
    override fun hasPrevious(): Boolean = withPlayer(HasPreviousReader) ?: false
    override fun hasPreviousWindow(): Boolean = withPlayer(HasPreviousWindowReader) ?: false
    override fun hasPreviousMediaItem(): Boolean = withPlayer(HasPreviousMediaItemReader) ?: false
    override fun previous() { withPlayer(DefaultMediaSessionPlayerManagerForwarderPrevious) }
    override fun seekToPreviousWindow() { withPlayer(DefaultMediaSessionPlayerManagerForwarderSeekToPreviousWindow) }
    override fun seekToPreviousMediaItem() { withPlayer(DefaultMediaSessionPlayerManagerForwarderSeekToPreviousMediaItem) }
    override fun getMaxSeekToPreviousPosition(): Long = withPlayer(MaxSeekToPreviousPositionReader) ?: 0L
    override fun seekToPrevious() { withPlayer(DefaultMediaSessionPlayerManagerForwarderSeekToPrevious) }
    override fun hasNext(): Boolean = withPlayer(HasNextReader) ?: false
    override fun hasNextWindow(): Boolean = withPlayer(HasNextWindowReader) ?: false
    override fun hasNextMediaItem(): Boolean = withPlayer(HasNextMediaItemReader) ?: false
    override fun next() { withPlayer(DefaultMediaSessionPlayerManagerForwarderNext) }
    override fun seekToNextWindow() { withPlayer(DefaultMediaSessionPlayerManagerForwarderSeekToNextWindow) }
    override fun seekToNextMediaItem() { withPlayer(DefaultMediaSessionPlayerManagerForwarderSeekToNextMediaItem) }
    override fun seekToNext() { withPlayer(DefaultMediaSessionPlayerManagerForwarderSeekToNext) }
    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) { withPlayer(SetPlaybackParametersAction(playbackParameters)) }
    override fun setPlaybackSpeed(speed: Float) { withPlayer(SetPlaybackSpeedAction(speed)) }
    override fun getPlaybackParameters(): PlaybackParameters = withPlayer(PlaybackParametersReader) ?: PlaybackParameters.DEFAULT
    /**
     * stop and release go to the manager. Once the manager reports released, the next read of
     * playerManager replaces it with the session manager.
     */
    override fun stop() { withPlayerManager(StopReleaseFirst) }
    override fun release() { withPlayerManager(DefaultMediaSessionPlayerManagerForwarderRelease) }
    override fun getCurrentTracks(): Tracks = withPlayer(CurrentTracksReader) ?: Tracks.EMPTY
    override fun getTrackSelectionParameters(): TrackSelectionParameters = withPlayer(TrackSelectionParametersReader) ?: TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT
    override fun setTrackSelectionParameters(parameters: TrackSelectionParameters) { withPlayer(SetTrackSelectionParametersAction(parameters)) }
    override fun getMediaMetadata(): MediaMetadata = withPlayer(MediaMetadataReader) ?: MediaMetadata.EMPTY
    override fun getPlaylistMetadata(): MediaMetadata = withPlayer(PlaylistMetadataReader) ?: MediaMetadata.EMPTY
    override fun setPlaylistMetadata(mediaMetadata: MediaMetadata) { withPlayer(SetPlaylistMetadataAction(mediaMetadata)) }
    override fun getCurrentManifest(): Any? = withPlayer(CurrentManifestQuery)
    /**
     * The index and count defaults (0 and INDEX_UNSET) match an empty Timeline, so without an
     * engine a controller sees an empty playlist.
     */
    override fun getCurrentTimeline(): Timeline = withPlayer(CurrentTimelineReader) ?: Timeline.EMPTY
    override fun getCurrentPeriodIndex(): Int = withPlayer(CurrentPeriodIndexReader) ?: 0
    override fun getCurrentWindowIndex(): Int = withPlayer(CurrentWindowIndexReader) ?: 0
    override fun getCurrentMediaItemIndex(): Int = withPlayer(CurrentMediaItemIndexReader) ?: 0
    override fun getNextWindowIndex(): Int = withPlayer(NextWindowIndexReader) ?: C.INDEX_UNSET
    override fun getNextMediaItemIndex(): Int = withPlayer(NextMediaItemIndexReader) ?: C.INDEX_UNSET
    override fun getPreviousWindowIndex(): Int = withPlayer(PreviousWindowIndexReader) ?: C.INDEX_UNSET
    override fun getPreviousMediaItemIndex(): Int = withPlayer(PreviousMediaItemIndexReader) ?: C.INDEX_UNSET
    override fun getCurrentMediaItem(): MediaItem? = withPlayer(CurrentMediaItemQuery)
    override fun getMediaItemCount(): Int = withPlayer(MediaItemCountReader) ?: 0
    /**
     * Without an engine, any index gives MediaItem.EMPTY rather than an index error.
     */
    override fun getMediaItemAt(index: Int): MediaItem = withPlayer(MediaItemAtReader(index)) ?: MediaItem.EMPTY
    /**
     * Without an engine the duration is C.TIME_UNSET, while positions default to 0.
     */
    override fun getDuration(): Long = withPlayer(DurationReader) ?: C.TIME_UNSET
    override fun getCurrentPosition(): Long = withPlayer(CurrentPositionReader) ?: 0L
    override fun getBufferedPosition(): Long = withPlayer(BufferedPositionQuery) ?: 0L
    override fun getBufferedPercentage(): Int = withPlayer(BufferedPercentageQuery) ?: 0
    override fun getTotalBufferedDuration(): Long = withPlayer(TotalBufferedDurationReader) ?: 0L
    override fun isCurrentWindowDynamic(): Boolean = withPlayer(CurrentWindowDynamicReader) ?: false
    override fun isCurrentMediaItemDynamic(): Boolean = withPlayer(CurrentMediaItemDynamicReader) ?: false
    override fun isCurrentWindowLive(): Boolean = withPlayer(CurrentWindowLiveReader) ?: false
    override fun isCurrentMediaItemLive(): Boolean = withPlayer(CurrentMediaItemLiveReader) ?: false
    override fun getCurrentLiveOffset(): Long = withPlayer(CurrentLiveOffsetQuery) ?: C.TIME_UNSET
    override fun isCurrentWindowSeekable(): Boolean = withPlayer(CurrentWindowSeekableReader) ?: false
    override fun isCurrentMediaItemSeekable(): Boolean = withPlayer(CurrentMediaItemSeekableReader) ?: false
    /**
     * Ad state comes from the manager, while the ad indices below come from the engine.
     */
    override fun isPlayingAd(): Boolean = withPlayerManager(DefaultMediaSessionPlayerManagerForwarderIsPlayingAd) ?: false
    override fun getCurrentAdGroupIndex(): Int = withPlayer(CurrentAdGroupIndexQuery) ?: C.INDEX_UNSET
    override fun getCurrentAdIndexInAdGroup(): Int = withPlayer(CurrentAdIndexInAdGroupQuery) ?: C.INDEX_UNSET
    override fun getContentDuration(): Long = withPlayer(ContentDurationQuery) ?: C.TIME_UNSET
    override fun getContentPosition(): Long = withPlayer(ContentPositionQuery) ?: 0L
    override fun getContentBufferedPosition(): Long = withPlayer(ContentBufferedPositionQuery) ?: 0L
    override fun getAudioAttributes(): AudioAttributes = withPlayer(AudioAttributesQuery) ?: AudioAttributes.DEFAULT
    /**
     * Overloads without a named action object forward through a lambda that makes the same call on
     * the engine.
     */
    override fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean) { withPlayer { it.setAudioAttributes(audioAttributes, handleAudioFocus) } }
    override fun setVolume(volume: Float) { withPlayer(SetVolumeAction(volume)) }
    override fun getVolume(): Float = withPlayer(VolumeReader) ?: 1f
    /**
     * Video surface calls are forwarded even though the session manager is of the Audio type; with
     * no engine, they are ignored.
     */
    override fun clearVideoSurface() { withPlayer(ClearVideoSurfaceAction) }
    override fun clearVideoSurface(surface: Surface?) { withPlayer(ClearVideoSurfaceWithSurfaceAction(surface)) }
    override fun setVideoSurface(surface: Surface?) { withPlayer(SetVideoSurfaceAction(surface)) }
    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) { withPlayer(SetVideoSurfaceHolderAction(surfaceHolder)) }
    override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) { withPlayer(ClearVideoSurfaceHolderAction(surfaceHolder)) }
    override fun setVideoSurfaceView(surfaceView: SurfaceView?) { withPlayer(SetVideoSurfaceViewAction(surfaceView)) }
    override fun clearVideoSurfaceView(surfaceView: SurfaceView?) { withPlayer(ClearVideoSurfaceViewAction(surfaceView)) }
    override fun setVideoTextureView(textureView: TextureView?) { withPlayer(SetVideoTextureViewAction(textureView)) }
    override fun clearVideoTextureView(textureView: TextureView?) { withPlayer(ClearVideoTextureViewAction(textureView)) }
    override fun getVideoSize(): VideoSize = withPlayer(VideoSizeReader) ?: VideoSize.UNKNOWN
    override fun getSurfaceSize(): Size = withPlayer(SurfaceSizeReader) ?: Size.UNKNOWN
    override fun getCurrentCues(): CueGroup = withPlayer(CurrentCuesQuery) ?: CueGroup.EMPTY_TIME_ZERO
    override fun getDeviceInfo(): DeviceInfo = withPlayer(DeviceInfoReader) ?: DeviceInfo.UNKNOWN
    /**
     * Without an engine, device volume defaults to 0 and muted to false.
     */
    override fun getDeviceVolume(): Int = withPlayer(DeviceVolumeReader) ?: 0
    override fun isDeviceMuted(): Boolean = withPlayer(DefaultMediaSessionPlayerManagerForwarderIsDeviceMuted) ?: false
    override fun setDeviceVolume(volume: Int) { withPlayer(SetDeviceVolumeAction(volume)) }
    override fun setDeviceVolume(volume: Int, flags: Int) { withPlayer { it.setDeviceVolume(volume, flags) } }
    override fun increaseDeviceVolume() { withPlayer(DeviceVolumeIncreaser) }
    override fun increaseDeviceVolume(flags: Int) { withPlayer { it.increaseDeviceVolume(flags) } }
    override fun decreaseDeviceVolume() { withPlayer(DecreaseDeviceVolumeAction) }
    override fun decreaseDeviceVolume(flags: Int) { withPlayer { it.decreaseDeviceVolume(flags) } }
    override fun setDeviceMuted(muted: Boolean) { withPlayer(SetDeviceMutedAction(muted)) }
    override fun setDeviceMuted(muted: Boolean, flags: Int) { withPlayer { it.setDeviceMuted(muted, flags) } }

    private companion object {
        /**
         * One key for the session manager, so every sessionPlayerManager call asks the pool for
         * the same slot.
         */
        const val SESSION_PLAYER_KEY = "mediasession"
    }
}
