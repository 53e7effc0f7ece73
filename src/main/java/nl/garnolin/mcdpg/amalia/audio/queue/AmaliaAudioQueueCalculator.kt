package nl.garnolin.mcdpg.amalia.audio.queue

import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder

/**
 * Works out, from the queue and the item that owns the shared audio player, which item comes next
 * or before. With no current item in the queue, the whole queue is next.
 */
internal class AmaliaAudioQueueCalculator(
    private val queueHolder: AmaliaAudioQueueHolder,
    private val ownerHolder: AudioSharedPlayerOwnerHolder,
) {
    private val currentIndex: Int
        get() = queueHolder.items.value.indexOfFirst { it.mediaId == ownerHolder.currentOwner?.mediaId }

    val firstNextItem: AmaliaAudioQueueItem?
        get() = queueHolder.items.value.getOrNull(currentIndex + 1)

    val firstPreviousItem: AmaliaAudioQueueItem?
        get() = currentIndex.takeIf { it > 0 }?.let { queueHolder.items.value[it - 1] }

    val currentPlayerPlaybackMode: MCDPGAudioPlayerPlaybackMode?
        get() = ownerHolder.currentOwner?.trackingParameters?.playerPlaybackMode

    // The id the item's player plays it under.
    private val AmaliaAudioQueueItem.mediaId: String
        get() = when (this) {
            is AmaliaAudioQueueItem.Podcast -> podcastId
            is AmaliaAudioQueueItem.ArticleAudio -> metadata.publicationId
        }
}
