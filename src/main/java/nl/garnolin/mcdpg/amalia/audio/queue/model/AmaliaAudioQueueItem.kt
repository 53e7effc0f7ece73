package nl.garnolin.mcdpg.amalia.audio.queue.model

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata

/**
 * One entry of the audio queue: a podcast episode or an article read aloud.
 */
sealed class AmaliaAudioQueueItem {
    data class Podcast(val podcastId: String) : AmaliaAudioQueueItem()

    data class ArticleAudio(val metadata: MCDPGArticleAudioMetadata) : AmaliaAudioQueueItem()
}
