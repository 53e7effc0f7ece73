/*
 * Keeps no playback state of its own, and ownership is the owner holder's playable compared by
 * mediaId. play runs in a coroutine on the main dispatcher, and only a takeover loads the media
 * item, while pause, seek, speed, volume and stop go straight to the shared player.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.playablecontroller

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioSharedPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.PlayableHistoryMapper

/**
 * Drives the shared audio player for one item. Playing takes the shared player over (the item is
 * added to the play history and starts where its start position says); the other calls act on the
 * shared player as it is.
 */
internal class PlayableMediaController(
    private val playable: AmaliaAudioPlayable,
    private val sharedPlayer: AudioSharedPlayer,
    private val ownerHolder: AudioSharedPlayerOwnerHolder,
    private val mediaItemMapper: AmaliaAudioPlayableMediaItemMapper,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val historyMapper: PlayableHistoryMapper,
    mainDispatcher: CoroutineDispatcher,
) {
    private val coroutineScope = CoroutineScope(mainDispatcher)

    /**
     * True for every controller of an item with the same mediaId, not only for the one that
     * started it.
     */
    fun ownsSharedPlayer(): Boolean = ownerHolder.currentOwner?.mediaId == playable.mediaId

    fun play(state: AmaliaAudioPlayerState) {
        coroutineScope.launch {
            val player = sharedPlayer.player
            // When this item already owns the player, the media is not reloaded and playback
            // carries on from its current position.
            if (!ownsSharedPlayer()) {
                val key = historyMapper.getKey(playable)
                playerHistoryRepository.addItem(historyMapper.toHistoryEntity(playable))
                val startMillis = when (state.startPosition) {
                    AmaliaAudioPlayerStartPosition.Beginning -> 0L
                    // A completed item restarts at 0, and otherwise it starts at the saved
                    // progress, for example 90000 ms for an episode left at a minute and a half.
                    AmaliaAudioPlayerStartPosition.Resume ->
                        if (playerHistoryRepository.hasBeenCompleted(key)) 0L else playerHistoryRepository.getSavedProgressPosition(key)
                }
                // The owner is set before the media item is loaded, so the callbacks that
                // setMediaItem and prepare cause are routed to this item's state machine.
                ownerHolder.currentOwner = playable
                player.setMediaItem(mediaItemMapper.toMediaItem(playable), startMillis)
                player.prepare()
            }
            // Speed and volume from the given state are applied on every play, also when the media
            // was already loaded.
            player.setPlaybackSpeed(state.playbackSpeed)
            player.volume = state.volume
            player.play()
        }
    }

    fun pause() = sharedPlayer.player.pause()

    fun seekTo(positionMillis: Long) = sharedPlayer.player.seekTo(positionMillis)

    fun setPlaybackSpeed(speed: Float) = sharedPlayer.player.setPlaybackSpeed(speed)

    fun setVolume(volume: Float) {
        sharedPlayer.player.volume = volume
    }

    /** Stops the shared player and gives it up, so no item owns it any more. */
    fun stop() {
        sharedPlayer.player.stop()
        ownerHolder.currentOwner = null
    }
}
