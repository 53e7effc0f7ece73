/*
 * Fetches one segment page and maps it to page data. A 4xx answer is turned into a
 * SegmentNotFoundException naming the requested id.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.usecase

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.SegmentNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoPageMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Loads the segment page with the given id.
 */
class AmaliaVideoSegmentPageUseCase internal constructor(
    private val api: VideoDestinationApi,
    private val pageMapper: VideoPageMapper,
) {
    /**
     * Server and connection failures are not renamed; only client errors become the not-found
     * error.
     */
    suspend operator fun invoke(segmentId: String, pageConfig: AmaliaVideoPageConfig): AmaliaResult<AmaliaVideoPageData> =
        api.getSegmentPage(segmentId, pageConfig).toPageData(pageMapper, pageConfig) { SegmentNotFoundException(segmentId) }
}
