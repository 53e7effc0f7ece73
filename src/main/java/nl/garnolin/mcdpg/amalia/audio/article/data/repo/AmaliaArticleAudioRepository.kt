package nl.garnolin.mcdpg.amalia.audio.article.data.repo

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.AmaliaArticleAudioItem
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** Fetches the spoken version of an article from the media back end. */
class AmaliaArticleAudioRepository(private val httpClient: AmaliaHttpClient) {

    suspend fun fetchArticleAudioItem(publicationId: String): AmaliaResult<AmaliaArticleAudioItem> =
        httpClient.get("/v1/article-audio/$publicationId")
}
