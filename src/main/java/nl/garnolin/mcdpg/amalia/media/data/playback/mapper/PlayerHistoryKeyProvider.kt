package nl.garnolin.mcdpg.amalia.media.data.playback.mapper

/** The play-history keys of items; an article's audio plays, and is remembered, under its publication id. */
class PlayerHistoryKeyProvider {
    fun getKeyArticle(publicationId: String): String = publicationId
}
