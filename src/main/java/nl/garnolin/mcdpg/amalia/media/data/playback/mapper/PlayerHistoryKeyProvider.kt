package nl.garnolin.mcdpg.amalia.media.data.playback.mapper

/**
 * The play history's keys. An item is stored under its media id, as the audio player's history
 * observer stores it (PlayableHistoryMapper), so the embeds read back what the player wrote.
 */
class PlayerHistoryKeyProvider {

    fun getKeyPodcast(podcastId: String): String = podcastId

    fun getKeyArticle(publicationId: String): String = publicationId
}
