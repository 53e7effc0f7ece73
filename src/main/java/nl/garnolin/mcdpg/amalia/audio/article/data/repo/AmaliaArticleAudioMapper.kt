/*
 * Builds an AmaliaAudioPlayable for an article's audio. It takes the stream URL from the fetched
 * AmaliaArticleAudioItem and the identity and display fields from MCDPGArticleAudioMetadata, and
 * passes the caller's tracking parameters through unchanged.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.repo

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.AmaliaArticleAudioItem
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters

/** Makes the playable of an article's audio; it plays under the article's publication id. */
class AmaliaArticleAudioMapper {

    /**
     * mediaId is the publication id, so two playables built for the same article get equal media
     * ids.
     */
    fun itemToPlayable(
        metadata: MCDPGArticleAudioMetadata,
        item: AmaliaArticleAudioItem,
        trackingParameters: AmaliaAudioTrackingParameters,
    ): AmaliaAudioPlayable = AmaliaAudioPlayable(
        mediaId = metadata.publicationId,
        url = item.audioUrl,
        title = metadata.title,
        imageUrl = metadata.imageUrl,
        isPremium = metadata.isPremium,
        trackingParameters = trackingParameters,
    )
}
