package nl.garnolin.mcdpg.amalia.audio.article.data.domain.model

/**
 * A news article whose text can be played as audio.
 */
data class MCDPGArticleAudioMetadata(
    val publicationId: String,
    val title: String,
    val imageUrl: String,
    val shareUrl: String,
    val isPremium: Boolean,
)
