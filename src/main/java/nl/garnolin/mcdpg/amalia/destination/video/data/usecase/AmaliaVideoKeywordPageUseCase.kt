/*
 * Fetches one keyword page from the API and maps it to page data. A 4xx answer becomes a
 * KeywordNotFoundException carrying that id.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.usecase

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.KeywordNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoPageMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Loads the keyword page with the given id.
 */
class AmaliaVideoKeywordPageUseCase internal constructor(
    private val api: VideoDestinationApi,
    private val pageMapper: VideoPageMapper,
) {
    /**
     * Other failures, such as 5xx or connection errors, come back as the API reported them.
     */
    suspend operator fun invoke(keywordId: String, pageConfig: AmaliaVideoPageConfig): AmaliaResult<AmaliaVideoPageData> =
        api.getKeywordPage(keywordId, pageConfig).toPageData(pageMapper, pageConfig) { KeywordNotFoundException(keywordId) }
}
