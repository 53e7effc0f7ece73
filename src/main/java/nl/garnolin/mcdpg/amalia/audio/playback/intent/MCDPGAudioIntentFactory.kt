package nl.garnolin.mcdpg.amalia.audio.playback.intent

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueHolder
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.audio.queue.player.AmaliaAudioQueuePlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory as PlaybackIntentFactory

/**
 * The audio player's intents for callers that hold no Context: each one starts the chain of the
 * playback factory (podcast auth gate, background audio starter, full player) with the app context.
 */
class MCDPGAudioIntentFactory internal constructor(
    private val context: Context,
    private val playbackIntentFactory: PlaybackIntentFactory,
    private val queue: AmaliaAudioQueueHolder,
    private val queuePlayer: AmaliaAudioQueuePlayer,
) {

    fun createAudioPlayerIntent(): Intent = playbackIntentFactory.createAudioPlayerIntent(context)

    fun createPodcastIntent(episodeId: String, playingFromExpandedQueue: Boolean, playbackMode: MCDPGAudioPlayerPlaybackMode): Intent =
        playbackIntentFactory.createPodcastIntent(context, episodeId, serviceOnly = false)

    /** The articles from [indexToPlay] on are queued in order, the first of them starts and the full player opens on them. */
    fun createQueuedArticleAudioIntent(
        metadata: List<MCDPGArticleAudioMetadata>,
        indexToPlay: Int,
        isLocal: Boolean,
        playbackMode: MCDPGAudioPlayerPlaybackMode,
    ): Intent {
        queue.set(metadata.drop(indexToPlay).map { AmaliaAudioQueueItem.ArticleAudio(it) })
        queuePlayer.playNextItem(AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay)
        return createAudioPlayerIntent()
    }
}
