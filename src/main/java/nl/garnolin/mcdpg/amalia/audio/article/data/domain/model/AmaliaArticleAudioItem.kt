package nl.garnolin.mcdpg.amalia.audio.article.data.domain.model

import kotlinx.serialization.Serializable

/** The spoken version of an article: where its audio streams from and how long it lasts (ms). */
@Serializable
data class AmaliaArticleAudioItem(
    val audioUrl: String,
    val duration: Long,
)
