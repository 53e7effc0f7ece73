package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata

/**
 * A news article that can be listened to, with its audio length in milliseconds when known.
 */
data class AmaliaPodcastDestinationArticleAudio(val metadata: MCDPGArticleAudioMetadata, val duration: Long?)
