/*
 * Plays the next or previous queue entry by asking the calculator for an item and passing it to
 * the handler that matches its kind. playNextItem and playPreviousItem only look the item up; play
 * picks the playback mode and launches the handler on a scope tied to the main dispatcher. Because
 * handlers run in launched coroutines, callers return before playback begins.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.player

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueCalculator
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.PlayQueueHandlerArticleAudio
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.PlayQueueHandlerPodcast
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode

internal class AmaliaAudioQueuePlayer(
    private val calculator: AmaliaAudioQueueCalculator,
    private val playQueueHandlerPodcast: PlayQueueHandlerPodcast,
    private val playQueueHandlerArticleAudio: PlayQueueHandlerArticleAudio,
    private val mainDispatcher: CoroutineDispatcher
) {

    private val coroutineScope: CoroutineScope = CoroutineScope(context = mainDispatcher)

    fun playNextItem(
        startingMethod: AmaliaAudioTrackingParameters.StartingMethod
    ) {
        // A null item means there is nothing after the current entry, so the call does nothing.
        calculator.firstNextItem?.let { item ->
            play(
                item = item,
                startingMethod = startingMethod
            )
        }
    }

    fun playPreviousItem(
        startingMethod: AmaliaAudioTrackingParameters.StartingMethod
    ) {
        // Same as playNextItem: with no previous item, nothing is played.
        calculator.firstPreviousItem?.let { item ->
            play(
                item = item,
                startingMethod = startingMethod
            )
        }
    }

    private fun play(
        item: AmaliaAudioQueueItem,
        startingMethod: AmaliaAudioTrackingParameters.StartingMethod
    ) {
        // Falls back to the default mode when the calculator reports none, so each handler always
        // receives a mode.
        val mode = calculator.currentPlayerPlaybackMode ?: MCDPGAudioPlayerPlaybackMode.default

        when (item) {
            is AmaliaAudioQueueItem.Podcast -> {
                // Runs without waiting, so several quick calls can start overlapping handler runs.
                coroutineScope.launch {
                    playQueueHandlerPodcast.handle(
                        podcastId = item.podcastId,
                        startingMethod = startingMethod,
                        playbackMode = mode
                    )
                }
            }

            is AmaliaAudioQueueItem.ArticleAudio -> {
                coroutineScope.launch {
                    playQueueHandlerArticleAudio.handle(
                        metadata = item.metadata,
                        startingMethod = startingMethod,
                        playerPlaybackMode = mode
                    )
                }
            }
        }
    }
}
